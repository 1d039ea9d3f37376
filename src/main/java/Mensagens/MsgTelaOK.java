/*
 * Modal Swing dialog that shows one message in a JOptionPane, titled OK with the information icon
 * by default; subclasses choose title and icon through the protected constructor.
 */
package Mensagens;

import java.awt.Frame;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class MsgTelaOK extends JDialog {

    public MsgTelaOK(Frame parent, String mensagem) {
        this(parent, mensagem, "OK", JOptionPane.INFORMATION_MESSAGE);
    }

    // modal, com a mensagem e um botao OK que fecha a tela
    protected MsgTelaOK(Frame parent, String mensagem, String titulo, int tipo) {
        super(parent, titulo, true);
        JOptionPane painel = new JOptionPane(mensagem, tipo);
        // Any change to the pane's value, such as pressing OK, disposes the dialog;
        // NfceProcessosTest triggers this with setValue.
        painel.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> dispose());
        setContentPane(painel);
        pack();
        setLocationRelativeTo(parent);
    }

}
