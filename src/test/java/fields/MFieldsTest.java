package fields;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Os campos em um frame de layout nulo, mostrado no display (Xvfb), com o ponteiro movido pelo Robot.
 */
class MFieldsTest {

    private Robot robot;
    private JFrame frame;
    private JButton botao;

    @BeforeEach
    void ponteiroFora() throws Exception {
        robot = new Robot();
        // Fora de qualquer janela, então o primeiro foco do frame chega com o ponteiro fora
        robot.mouseMove(900, 900);
    }

    @AfterEach
    void fechar() throws Exception {
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    // J1
    @Test
    void textFieldTituloFlutuante() throws Exception {
        tituloFlutuante(new MTextField("Usuário", 20));
    }

    // J2
    @Test
    void passwordFieldTituloFlutuante() throws Exception {
        tituloFlutuante(new MPasswordField("Senha", 20));
    }

    // J3: setStatus troca só as cores, na posição em que o foco deixou o título
    @Test
    void statusMudaACorSemMoverOTitulo() throws Exception {
        MTextField texto = new MTextField("Usuário", 20);
        MPasswordField senha = new MPasswordField("Senha", 20);
        mostrar(texto, senha);
        clicar(senha);
        // The text field was never focused, so it stays at rest. The password field was clicked,
        // so it stays raised.
        Rectangle textoRepouso = texto.getBounds();
        Rectangle senhaElevada = senha.getBounds();

        SwingUtilities.invokeAndWait(() -> {
            texto.setStatus(MTextField.Status.ERROR);
            senha.setStatus(MPasswordField.Status.ERROR);
        });
        verBorda(texto, TitledBorder.ABOVE_BOTTOM, Color.RED, Color.RED);
        // A raised title stays black and only the line takes the status color. A title at rest
        // takes the status color too.
        verBorda(senha, TitledBorder.TOP, Color.BLACK, Color.RED);

        SwingUtilities.invokeAndWait(() -> {
            texto.setStatus(MTextField.Status.CONFIRM);
            senha.setStatus(MPasswordField.Status.CONFIRM);
        });
        verBorda(texto, TitledBorder.ABOVE_BOTTOM, Color.GREEN, Color.GREEN);
        verBorda(senha, TitledBorder.TOP, Color.BLACK, Color.GREEN);

        SwingUtilities.invokeAndWait(() -> {
            texto.setStatus(MTextField.Status.DEFAULT);
            senha.setStatus(MPasswordField.Status.DEFAULT);
        });
        // DEFAULT at rest gives back the gray title and the black line.
        verBorda(texto, TitledBorder.ABOVE_BOTTOM, Color.GRAY, Color.BLACK);
        verBorda(senha, TitledBorder.TOP, Color.BLACK, Color.BLACK);
        assertEquals(textoRepouso, texto.getBounds());
        assertEquals(senhaElevada, senha.getBounds());
    }

    // J4: o primeiro foco do frame chega com o ponteiro fora e passa adiante até o botão
    @Test
    void focoComPonteiroForaPassaAdiante() throws Exception {
        MTextField texto = new MTextField("Usuário", 20);
        MPasswordField senha = new MPasswordField("Senha", 20);
        mostrar(texto, senha);

        // The pointer was moved outside in ponteiroFora, so both fields pass their first focus on
        // and end up at rest.
        assertTrue(botao.isFocusOwner());
        verBorda(texto, TitledBorder.ABOVE_BOTTOM, Color.GRAY, Color.BLACK);
        verBorda(senha, TitledBorder.ABOVE_BOTTOM, Color.GRAY, Color.BLACK);
        // A perda de foco depois da passagem não encolhe os campos
        assertEquals(new Rectangle(20, 30, 300, 60), texto.getBounds());
        assertEquals(new Rectangle(20, 110, 300, 60), senha.getBounds());
    }

    // O título sobe com o foco e só desce quando o campo perde o foco vazio
    private void tituloFlutuante(JTextField campo) throws Exception {
        mostrar(campo);
        Rectangle repouso = campo.getBounds();
        // The field grows upward and its bottom edge stays put. For example, (20, 30, 300, 60)
        // becomes (20, 24, 300, 66).
        Rectangle elevado = new Rectangle(repouso.x, repouso.y - 6, repouso.width, repouso.height + 6);
        verBorda(campo, TitledBorder.ABOVE_BOTTOM, Color.GRAY, Color.BLACK);

        clicar(campo);
        verBorda(campo, TitledBorder.TOP, Color.BLACK, Color.BLACK);
        assertEquals(elevado, campo.getBounds());

        // Typing leaves the field non-empty, so losing focus must not lower the title.
        teclar(KeyEvent.VK_A);
        clicar(botao);
        verBorda(campo, TitledBorder.TOP, Color.BLACK, Color.BLACK);
        assertEquals(elevado, campo.getBounds());

        // Segundo foco com o título já em cima não cresce de novo
        clicar(campo);
        assertEquals(elevado, campo.getBounds());

        // Deleting the only character empties the field, so the next focus loss lowers the title
        // and restores the rest bounds.
        teclar(KeyEvent.VK_BACK_SPACE);
        clicar(botao);
        verBorda(campo, TitledBorder.ABOVE_BOTTOM, Color.GRAY, Color.BLACK);
        assertEquals(repouso, campo.getBounds());
    }

    // Um campo abaixo do outro e um botão no fim, como um chamador de layout nulo os põe
    private void mostrar(JTextField... campos) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            frame.setLayout(null);
            // Fields sit at y 30, 110, 190 and so on. The 80 step keeps the 6 pixel rise clear of
            // the field above.
            int y = 30;
            for (JTextField campo : campos) {
                campo.setBounds(20, y, 300, 60);
                frame.add(campo);
                y += 80;
            }
            botao = new JButton("Confirmar");
            botao.setBounds(20, y, 300, 40);
            frame.add(botao);
            // The 80 added to y covers the 40 pixel button plus the frame decorations.
            frame.setSize(360, y + 80);
            frame.setVisible(true);
        });
        esperar();
    }

    private void clicar(Component componente) {
        Point p = componente.getLocationOnScreen();
        // The click lands at the center of the component, inside it even after the 6 pixel growth.
        robot.mouseMove(p.x + componente.getWidth() / 2, p.y + componente.getHeight() / 2);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        esperar();
    }

    private void teclar(int tecla) {
        robot.keyPress(tecla);
        robot.keyRelease(tecla);
        esperar();
    }

    // Os eventos de foco passam pelo servidor X antes de chegar à fila do Swing
    private void esperar() {
        robot.delay(300);
        robot.waitForIdle();
    }

    private static void verBorda(JTextField campo, int posicao, Color corTitulo, Color corLinha) {
        // The border must be a TitledBorder wrapping a LineBorder. Any other border fails the test
        // with a ClassCastException.
        TitledBorder borda = (TitledBorder) campo.getBorder();
        assertEquals(posicao, borda.getTitlePosition());
        assertEquals(corTitulo, borda.getTitleColor());
        assertEquals(corLinha, ((LineBorder) borda.getBorder()).getLineColor());
    }
}
