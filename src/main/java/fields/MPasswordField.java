/*
 * Shows a password field whose titled border acts as a floating label: the title is large near the
 * bottom while the field is empty and unfocused, and smaller at the top once focused. Focus events
 * move and resize the field and set the title flag, setStatus sets the colour, and both paths pick
 * one of six prebuilt borders. focusGained may pass focus on at once, leaving a flag that
 * focusLost reads.
 */
package fields;

import java.awt.Color;
import java.awt.Font;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class MPasswordField extends JPasswordField implements FocusListener {

    // Enumeração para status do campo
    public enum Status {
        /**
         * Active indexes are even and inactive ones odd, so DEFAULT, ERROR and CONFIRM own border
         * pairs 0/1, 2/3 and 4/5; bordas must be filled in that order.
         */
        DEFAULT(0, 1),
        ERROR(2, 3),
        CONFIRM(4, 5);

        private final int activeIndex;
        private final int inactiveIndex;

        Status(int activeIndex, int inactiveIndex) {
            this.activeIndex = activeIndex;
            this.inactiveIndex = inactiveIndex;
        }

        public int getActiveIndex() {
            return activeIndex;
        }

        public int getInactiveIndex() {
            return inactiveIndex;
        }
    }

    private Status status = Status.DEFAULT;
    private boolean isTitleActive = false;
    /**
     * True after focusGained passed focus on without growing the field, so the following focusLost
     * does not shrink it.
     */
    private boolean focusAlterado = false;
    private Border[] bordas = new Border[6]; // Armazena todas as bordas necessárias

    public MPasswordField(String title, int columns) {
        super(columns);
        createBorders(title);
        setOpaque(false);
        setFont(new Font("Arial", Font.PLAIN, 20));
        setForeground(Color.BLACK);
        addFocusListener(this);
    }

    // Método para criar todas as bordas necessárias
    private void createBorders(String title) {
        // Even slots carry a 15-point title at the top, odd slots a 20-point title above the
        // bottom; ERROR with the title inactive gives index 3, red title on a red line.
        bordas[0] = createTitledBorder(title, TitledBorder.TOP, 15, Color.BLACK, Color.BLACK);
        bordas[1] = createTitledBorder(title, TitledBorder.ABOVE_BOTTOM, 20, Color.GRAY, Color.BLACK);
        bordas[2] = createTitledBorder(title, TitledBorder.TOP, 15, Color.BLACK, Color.RED);
        bordas[3] = createTitledBorder(title, TitledBorder.ABOVE_BOTTOM, 20, Color.RED, Color.RED);
        bordas[4] = createTitledBorder(title, TitledBorder.TOP, 15, Color.BLACK, Color.GREEN);
        bordas[5] = createTitledBorder(title, TitledBorder.ABOVE_BOTTOM, 20, Color.GREEN, Color.GREEN);
    }

    private TitledBorder createTitledBorder(String title, int position, int fontSize, Color colorTitle, Color colorBorder) {
        return new TitledBorder(
                new LineBorder(colorBorder, 2, true), title, TitledBorder.LEFT,
                position, new Font("Arial", Font.BOLD, fontSize), colorTitle
        );
    }

    // Método para atualizar a borda de acordo com o estado atual
    private void updateBorder() {
        int index = isTitleActive ? status.getActiveIndex() : status.getInactiveIndex();
        setBorder(bordas[index]);
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (!focusAlterado) {
            String senha = new String(getPassword());
            if (senha.isEmpty()) {
                // Undoes the six-pixel growth made in focusGained, and only when no password was
                // typed; a field holding text stays raised.
                setBounds(getBounds().x, getBounds().y + 6, getBounds().width, getBounds().height - 6);
                isTitleActive = false;
                updateBorder();
            }
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
        try {
            // Captura a posição do mouse em relação à tela
            Point mousePosition = MouseInfo.getPointerInfo().getLocation();
            // Converte a posição do mouse para as coordenadas do painel pai
            SwingUtilities.convertPointFromScreen(mousePosition, this.getParent());

            // Verifica se o mouse está dentro dos limites do campo de texto
            if (!getBounds().contains(mousePosition)) {
                // If the pointer is outside the field, as when focus arrives by keyboard, focus
                // moves to the next component and the field stays collapsed.
                this.transferFocus();
                focusAlterado = true;
                return;
            }
        } catch (Exception ee) {
            // A failure while reading or converting the pointer position is printed, and the field
            // then takes focus as usual.
            ee.printStackTrace();
        }

        focusAlterado = false;

        if (!isTitleActive) {
            // Raises the top edge six pixels and adds them to the height so the bottom edge stays
            // put; the flag check stops a second growth.
            setBounds(getBounds().x, getBounds().y - 6, getBounds().width, getBounds().height + 6);
            isTitleActive = true;
            updateBorder();
        }
    }

    public void setStatus(Status status) {
        this.status = status;
        updateBorder();
        repaint();
    }

    @Override
    public void repaint() {
        // Every repaint, including those Swing makes itself, reapplies the border for the current
        // status and title flag.
        if (status == Status.DEFAULT) {
            if (isTitleActive) {
                setBorder(bordas[0]);
            } else {
                setBorder(bordas[1]);
            }
        }
        if (status == Status.ERROR) {
            if (isTitleActive) {
                setBorder(bordas[2]);
            } else {
                setBorder(bordas[3]);
            }
        }
        if (status == Status.CONFIRM) {
            if (isTitleActive) {
                setBorder(bordas[4]);
            } else {
                setBorder(bordas[5]);
            }
        }
        super.repaint();
    }
}
