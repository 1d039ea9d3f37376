/*
 * Same modal message dialog as MsgTelaOK, titled Atenção and showing the warning icon.
 */
package Mensagens;

import java.awt.Frame;
import javax.swing.JOptionPane;

public class MsgTelaAtencao extends MsgTelaOK {

    public MsgTelaAtencao(Frame parent, String mensagem) {
        super(parent, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
    }

}
