package Nfce;

import Mensagens.MsgTelaAtencao;
import Mensagens.MsgTelaOK;

import NFCeProcessos.NFCeConsultar;
import NFCeProcessos.NFCeTransmissao;

import NFUtil.Servidores;

import Util.Funcoes;

import br.inf.portalfiscal.NfeConsulta4.TRetConsSitNFe;
import br.inf.portalfiscal.nfe.TRetEnviNFe;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class NfceProcessos {
    
    /**
     * Writes the generated XML under NFCeArq/envio/geradas/, one of the folders
     * NfceFuncoes.diretorios creates.
     */
    private ArrayList<String> gerarXMLParaTramissao(Nfce nfce) throws Exception{
        return new NfceArqXml().envio("NFCeArq/envio/geradas/", nfce);
    }

    /**
     * Returns true only when the note ends authorized with protocol status 100 or 150. Every other
     * path records a status and reason on nfce and returns false. Local status 998 marks a failure
     * before sending, and 999 marks a send that did not finish or returned nothing.
     */
    public boolean transmitirMonitor(Nfce nfce) throws Exception{
        //CARREGA CONFIG NFCE
        carregaConfigNfce(nfce.getNfceConfig());
        //RETORNO
        boolean val = false;
        //CLASSE DE TRANSMISSAO
        NFCeTransmissao nfceTransmissao = new NFCeTransmissao();
        //GERA XML PARA TRANSMISSAO 
        ArrayList<String> gerarXML = gerarXMLParaTramissao(nfce);
        //TESTE SE FOI POSSIVEL GERAR O XML
        if(gerarXML == null){
            nfce.setAut_status("998"); nfce.setAut_motivo("Não foi possível gerar XML");
        }
        else{
            //ASSINA O XML
            List<String> assinar = nfceTransmissao.assinar(gerarXML.get(0), gerarXML.get(2));
            if(assinar == null){
                nfce.setAut_status("998"); nfce.setAut_motivo("Erro ao assinar XML" + nfce.getIde_numero());
            }
            else{
                //addicina a chave de acesso lida no XML para no objeto da nota
                nfce.setIde_chaNfe(gerarXML.get(1));
                //addcina o digest do xml assinando
                nfce.setAut_digVal(assinar.get(2));
                //ADICIONA A URL DO QRCODE ONLINE ( CASO FORMA DE EMISSAO FOR 1)
                if(nfce.getIde_tpEmis().equals("1")){
                    // Any tpEmis other than "1" takes the contingency QR form. A null tpEmis
                    // throws NullPointerException.
                    nfce.setAut_qrcode(NfceFuncoes.getURLQRCodeOnline(nfce));
                }
                else{
                //ADD A URL DO QRCODE OFFLINE ( CASO FOR O UTRA FORMA DE EMISSAO)
                    nfce.setAut_qrcode(NfceFuncoes.getURLQRCodeContigencia(nfce));
                }
                //jOGA TAG QRCODE PARA O XML ASSSINADO
                String xmlAssinadoTagQrCode = nfceTransmissao.inseriTagQrCode(assinar.get(1), nfce.getAut_qrcode(), nfce.getIde_numero());
                //VALIDA O XML ASSSINADO
                List<String> validar = nfceTransmissao.validar(assinar.get(0));
                //VERIFICA SE A VALIDACAO TEVE ALGUM POBLEMA 
                if(validar == null){
                    nfce.setAut_status("998"); nfce.setAut_motivo(nfceTransmissao.getMsg());
                }
                else{
                    // A first element of "0" marks a validation failure, with the message in the
                    // third element.
                    if(validar.get(0).equals("0")){
                        //A NOTA ESTA ASSINADA COM ALGUMA ERRO 
                        nfce.setAut_status("998"); nfce.setAut_motivo(validar.get(2));
                    }
                    else{
                        //NOTA FOI ASSINADA AGORA ENVIA PARA TRASNMISSAO JA COM O METODO DO MONITOR
                        TRetEnviNFe transmitir = nfceTransmissao.transmitirMonitor(xmlAssinadoTagQrCode, nfce.getIde_numero(), nfce.getIde_chaNfe());
                        //VERIFICA SE TEVE RETORNO DA TRANSMISSAO
                        if((nfceTransmissao.isFluxoConcluido()==true) && (transmitir!=null)){
                            //VERIFICA SE RETORNOU ALGUM ERRO DA SEFAZ 
                            if(!transmitir.getCStat().equals("104")){
                                // A batch status other than 104 is stored as it is, without
                                // looking at the protocol.
                                nfce.setAut_status(transmitir.getCStat()); nfce.setAut_motivo(transmitir.getXMotivo());
                            }
                            else{
                                //RETORNO LIVRE ANALISANDO RETORNO DA AUTORIAZACAO
                                if (transmitir.getProtNFe().getInfProt().getCStat().equals("100") || transmitir.getProtNFe().getInfProt().getCStat().equals("150")) {
                                    nfce.setAut_status(transmitir.getProtNFe().getInfProt().getCStat()); nfce.setAut_motivo(transmitir.getProtNFe().getInfProt().getXMotivo());
                                    nfce.setAut_protocolo(transmitir.getProtNFe().getInfProt().getNProt());
                                    // The digest from the signing step is replaced with the one in
                                    // the protocol, converted from bytes to Base64 text.
                                    nfce.setAut_digVal(Base64.getEncoder().encodeToString(transmitir.getProtNFe().getInfProt().getDigVal()));
                                    nfce.setAut_datahora(Funcoes.formataDataUSAZone(transmitir.getProtNFe().getInfProt().getDhRecbto()));
                                    nfce.setDados_xml(nfceTransmissao.getXmlNFeProc());
                                    nfce.setDados_status("Autorizado");
                                    val = true;
                                }
                                else{
                                    // Any other protocol status leaves the note Pendente and
                                    // returns false.
                                    nfce.setAut_status(transmitir.getProtNFe().getInfProt().getCStat());
                                    nfce.setAut_motivo(transmitir.getProtNFe().getInfProt().getXMotivo());
                                    nfce.setDados_status("Pendente");
                                }
                            }
                            
                        }
                        else{
                          nfce.setAut_status("999"); nfce.setAut_motivo(nfceTransmissao.getMsg());  
                        }
                    }
                }                                                            
            }
        }
        return val;
    }
    
    public void consultar(Nfce nfce) throws Exception{
        //CARREGA CONFIG NFCE
        carregaConfigNfce(nfce.getNfceConfig());
        //CLASSE DE CONSULTA
        NFCeConsultar nFCeConsultar = new NFCeConsultar();
        // Only statuses 100 and 150 show the OK dialog; every other status, including errors,
        // shows the warning dialog.
        TRetConsSitNFe consultar = nFCeConsultar.consultar(nfce.getIde_chaNfe());
        if(consultar.getCStat().equals("100") || consultar.getCStat().equals("150")){
            new MsgTelaOK(null, consultar.getCStat()+"\n"+consultar.getXMotivo()).setVisible(true);
        }
        else{
            new MsgTelaAtencao(null, consultar.getCStat()+"\n"+consultar.getXMotivo()).setVisible(true);
        }
    }
    
    /**
     * These are static setters, so the values stay in effect for later transmissions and
     * consultations until this runs again with another config.
     */
    private void carregaConfigNfce(NfceConfig nfceConfig) {
        Servidores.setcUf(nfceConfig.getCert_codigouf());
        Servidores.setAmbiente(nfceConfig.getMonitor_ambiente());
        Servidores.setTipoCertificado(nfceConfig.getCert_tipo());
        Servidores.setCertificado(nfceConfig.getCert_descricao());
        Servidores.setSenha(nfceConfig.getCert_senha());
    }
}
