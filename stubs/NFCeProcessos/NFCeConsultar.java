// Stand-in for the NF-e library's and the SEFAZ's consultation, which no registry serves:
// it answers from the authorized notes that NFCeTransmissao keeps.
package NFCeProcessos;

import br.inf.portalfiscal.NfeConsulta4.TRetConsSitNFe;

import java.io.File;

public class NFCeConsultar {

    public TRetConsSitNFe consultar(String chave) {
        TRetConsSitNFe ret = new TRetConsSitNFe();
        if (new File("NFCeArq/NfceProc/" + chave + "-procNFe.xml").exists()) {
            ret.setCStat("100"); ret.setXMotivo("Autorizado o uso da NF-e");
        } else {
            ret.setCStat("217"); ret.setXMotivo("Rejeição: NF-e não consta na base de dados da SEFAZ");
        }
        return ret;
    }

}
