/*
 * Shows a text field with a floating-label border: the title sits large above the bottom edge
 * while the field is empty and unfocused, and small at the top while focused or filled. Focus
 * handlers resize the field by six pixels and flip the title flag, setStatus chooses the colour,
 * and the flag and status together index six prebuilt borders.
 */
package fields;

import java.awt.Color;
import java.awt.Font;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class MTextField extends JTextField implements FocusListener {

    /**
     * Each status owns an even index for the raised title and the next odd index for the lowered
     * one, matching the slots createBorders fills.
     */
    public enum Status {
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
     * Records that focusGained forwarded focus without raising the title, so the matching
     * focusLost leaves the bounds alone.
     */
    private boolean focusAlterado = false;
    private Border[] bordas = new Border[6]; // Armazena todas as bordas necessárias

    public MTextField(String title, int columns) {
        super(columns);
        createBorders(title);
        setOpaque(false);
        setFont(new Font("Arial", Font.PLAIN, 20));
        setForeground(Color.BLACK);
        addFocusListener(this);
    }

    // Criação das bordas
    private void createBorders(String title) {
        // Slots 0 and 1 are black, 2 and 3 red, 4 and 5 green; for CONFIRM while focused, index 4
        // gives a small black title on a green line.
        bordas[0] = createTitledBorder(title, TitledBorder.TOP, 15, Color.BLACK, Color.BLACK);
        bordas[1] = createTitledBorder(title, TitledBorder.ABOVE_BOTTOM, 20, Color.GRAY, Color.BLACK);
        bordas[2] = createTitledBorder(title, TitledBorder.TOP, 15, Color.BLACK, Color.RED);
        bordas[3] = createTitledBorder(title, TitledBorder.ABOVE_BOTTOM, 20, Color.RED, Color.RED);
        bordas[4] = createTitledBorder(title, TitledBorder.TOP, 15, Color.BLACK, Color.GREEN);
        bordas[5] = createTitledBorder(title, TitledBorder.ABOVE_BOTTOM, 20, Color.GREEN, Color.GREEN);
    }

    // Método para criar bordas com título
    private TitledBorder createTitledBorder(String title, int position, int fontSize, Color colorTitle, Color colorBorder) {
        return new TitledBorder(new LineBorder(colorBorder, 2, true),
                title, TitledBorder.LEFT, position, new Font("Arial", Font.BOLD, fontSize), colorTitle);
    }

    // Método para atualizar a borda com base no estado atual
    private void updateBorder() {
        int index = isTitleActive ? status.getActiveIndex() : status.getInactiveIndex();
        setBorder(bordas[index]);
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Shrinks back only when focus was really taken and the text is empty, so typed text keeps
        // the title raised.
        if (!focusAlterado && getText().isEmpty()) {
            setBounds(getBounds().x, getBounds().y + 6, getBounds().width, getBounds().height - 6);
            isTitleActive = false;
            updateBorder();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
        try {
            Point mousePosition = MouseInfo.getPointerInfo().getLocation();
            SwingUtilities.convertPointFromScreen(mousePosition, this.getParent());

            // The pointer is converted into the parent's coordinates, the same space getBounds
            // uses, so this test asks whether the pointer lies over the field itself.
            if (!getBounds().contains(mousePosition)) {
                this.transferFocus();
                focusAlterado = true;
                return;
            }
        } catch (Exception ee) {
            // On any exception the stack trace is printed and focus is then handled normally
            // below.
            ee.printStackTrace();
        }

        focusAlterado = false;

        if (!isTitleActive) {
            // Growing upward by the same six pixels that focusLost removes keeps the bottom edge
            // fixed across a focus cycle.
            setBounds(getBounds().x, getBounds().y - 6, getBounds().width, getBounds().height + 6);
            isTitleActive = true;
            updateBorder();
        }
    }

    // Método para alterar o status do campo
    public void setStatus(Status status) {
        this.status = status;
        updateBorder();
        // repaint reapplies the border chosen just above, then requests the paint.
        repaint();
    }

    @Override
    public void repaint() {
        // Reapplies the border for the current status and title flag on every repaint call, before
        // the normal repaint.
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
