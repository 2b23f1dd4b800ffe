/*
 * Builds a Swing window with a text field, a password field and a button, all placed with explicit
 * bounds. Clicking the button sets each field's status to ERROR when it is empty and to CONFIRM
 * otherwise.
 */
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import fields.MPasswordField;
import fields.MTextField;

/**
 * Exemplo de uso: os campos movem os próprios limites, por isso o painel usa layout nulo.
 */
public class Exemplo {

    public static void main(String[] args) {
        // All components are built and shown on the event dispatch thread, as Swing requires.
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("fields");
            frame.setLayout(null);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

            MTextField usuario = new MTextField("Usuário", 20);
            usuario.setBounds(20, 30, 300, 60);
            MPasswordField senha = new MPasswordField("Senha", 20);
            senha.setBounds(20, 110, 300, 60);
            JButton confirmar = new JButton("Confirmar");
            confirmar.setBounds(20, 190, 300, 40);

            // Campo vazio fica em ERROR, campo preenchido em CONFIRM
            confirmar.addActionListener(e -> {
                usuario.setStatus(usuario.getText().isEmpty() ? MTextField.Status.ERROR : MTextField.Status.CONFIRM);
                // getPassword returns a char array, so emptiness is tested by its length.
                senha.setStatus(senha.getPassword().length == 0 ? MPasswordField.Status.ERROR : MPasswordField.Status.CONFIRM);
            });

            frame.add(usuario);
            frame.add(senha);
            frame.add(confirmar);
            // With the button ending at 190 + 40 = 230, a height of 300 leaves room for the title
            // bar.
            frame.setSize(360, 300);
            frame.setVisible(true);
        });
    }
}
