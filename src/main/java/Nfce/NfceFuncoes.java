/*
 * Static NFC-e helpers with no shared state. They map payment-form names to two-digit codes and
 * back, create the local folder tree used for generated, signed and returned XML, and build the
 * two QR-code URLs. Each URL joins fields with pipes and appends an uppercase SHA-1 hash of that
 * text plus the CSC. The remaining helpers reformat a database timestamp and classify CST codes
 * into IBS/CBS groups.
 */
package Nfce;

import Util.Funcoes;

import java.io.File;

public class NfceFuncoes {
    
    /**
     * Converts in both directions with case-insensitive matching. For example, "dinheiro" gives
     * "01" and "01" gives "Dinheiro". Names are checked before codes, and the two sets never
     * overlap. A null argument throws NullPointerException on the first call.
     */
    public static String getFormaPagamento(String nomeCod){
        if(nomeCod.equalsIgnoreCase("Dinheiro")){
            return "01";
        }
        else if(nomeCod.equalsIgnoreCase("Cheque")){
            return "02";
        }
        else if(nomeCod.equalsIgnoreCase("Cartao de Credito")){
            return "03";
        }
        else if(nomeCod.equalsIgnoreCase("Cartao de Debito")){
            return "04";
        }
        else if(nomeCod.equalsIgnoreCase("Credito Loja")){
            return "05";
        }
        else if(nomeCod.equalsIgnoreCase("Vale Alimentacao")){
            return "10";
        }
        else if(nomeCod.equalsIgnoreCase("Vale Refeicao")){
            return "11";
        }
        else if(nomeCod.equalsIgnoreCase("Vale Presente")){
            return "12";
        }
        else if(nomeCod.equalsIgnoreCase("Vale Combustivel")){
            return "13";
        }
        else if(nomeCod.equalsIgnoreCase("Outros")){
            return "99";
        }
        else if(nomeCod.equalsIgnoreCase("01")){
            return "Dinheiro";
        }
        else if(nomeCod.equalsIgnoreCase("02")){
            return "Cheque";
        }
        else if(nomeCod.equalsIgnoreCase("03")){
            return "Cartao de Credito";
        }
        else if(nomeCod.equalsIgnoreCase("04")){
            return "Cartao de Debito";
        }
        else if(nomeCod.equalsIgnoreCase("05")){
            return "Credito Loja";
        }
        else if(nomeCod.equalsIgnoreCase("10")){
            return "Vale Alimentacao";
        }
        else if(nomeCod.equalsIgnoreCase("11")){
            return "Vale Refeicao";
        }
        else if(nomeCod.equalsIgnoreCase("12")){
            return "Vale Presente";
        }
        else if(nomeCod.equalsIgnoreCase("13")){
            return "Vale Combustivel";
        }
        else if(nomeCod.equalsIgnoreCase("99")){
            return "Outros";
        }
        else {
            // Any unrecognised name or code falls through to an empty string, so callers must
            // check for "" rather than null.
            return "";
        }
    }
    
    public static void diretorios(){
        File XMLParaTramissao = new File("NFCeArq");
        // The subfolders are created only when the NFCeArq root is missing. If the root already
        // exists with some subfolders deleted, those subfolders are not recreated. All paths are
        // relative to the process working directory, and mkdirs results are ignored.
        if (!XMLParaTramissao.isDirectory()) {
            XMLParaTramissao.mkdirs();
            //nfce
            File assinarParaTramissao = new File("NFCeArq/envio/geradas/");
            assinarParaTramissao.mkdirs();
            File validaParaTramissao = new File("NFCeArq/envio/assinada/");
            validaParaTramissao.mkdirs();
            File retornoTramissao = new File("NFCeArq/envio/retorno/");
            retornoTramissao.mkdirs();
            //Cancelas
            File canceladas = new File("NFCeArq/canceladas/geradas/");
            canceladas.mkdirs();
            File canceladasAssinadas = new File("NFCeArq/canceladas/assinadas/");
            canceladasAssinadas.mkdirs();
            File canceladasRetorno = new File("NFCeArq/canceladas/retorno/");
            canceladasRetorno.mkdirs();
            File tramissaoProcNFe = new File("NFCeArq/NfceProc/");         
            tramissaoProcNFe.mkdirs();
            //Inutilizpocao
            File InutilizadasAssinadas = new File("NFCeArq/inutilizadas/assinadas/");         
            InutilizadasAssinadas.mkdirs();
            File InutilizadasGeradas = new File("NFCeArq/inutilizadas/geradas/");         
            InutilizadasGeradas.mkdirs();
            File InutilizadasRetorno = new File("NFCeArq/inutilizadas/retorno/");         
            InutilizadasRetorno.mkdirs();
            //Exportadas
            File exportadas = new File("NFCeArq/exportadas/");         
            exportadas.mkdirs();
        }
        
    }
    
    public static String getURLQRCodeContigencia(Nfce nfce) throws Exception{
        //id + “|” + versão do QR-Code + “|” +   tipo de ambiente +”|” + dia da emissão + “|” +  valor total da NFC-e + “|” + digestValue em hexadecimal + “|” + identificador do CSC
        String ide_chaNfe = nfce.getIde_chaNfe();
        String nVersao = "2";
        String ide_tpamb = nfce.getIde_tpamb();
        String ide_dhEmi = nfce.getIde_dhEmi();
        // The total is formatted to two decimals, and the signed XML digest, stored as Base64, is
        // converted to hex before being joined into the string.
        String totais_vNF = Funcoes.formatoReal2Casas(nfce.getTotais_vnf());
        String aut_digVal = Funcoes.digestTextBase64ToHex(nfce.getAut_digVal());
        
        String danfe_idtoken = nfce.getNfceConfig().getDanfe_idtoken();
        String danfe_codcsc = nfce.getNfceConfig().getDanfe_codcsc();
        
        String qr = "";
        // montando parametros
        qr = qr + ide_chaNfe + "|";
        qr = qr + nVersao + "|";
        qr = qr + ide_tpamb + "|";
        // Characters 8 to 10 of the emission timestamp are the day. For example,
        // "2019-10-22T10:17:31-03:00" gives "22". A string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        qr = qr + ide_dhEmi.substring(8, 10) + "|";
        qr = qr + totais_vNF + "|";
        qr = qr + aut_digVal + "|";
        qr = qr + danfe_idtoken;
        
        //hash SHA1 dos parametros concatenados com o CSC
        String hc = Funcoes.getGeraHashSHA1(qr + danfe_codcsc);
        
        qr = qr + "|" + hc.toUpperCase();
        
        // The configured base URL is prefixed exactly as stored, with no separator added between
        // it and the key.
        return nfce.getNfceConfig().getDanfe_urlqrcode() + qr;
    }
    
    /**
     * Online form of the QR code: key|2|environment|token|HASH. It drops the day, total and digest
     * that the contingency version includes.
     */
    public static String getURLQRCodeOnline(Nfce nfce) throws Exception{
        //chNFe|nVersao|tpAmb|idToken|hash
        String ide_chaNfe = nfce.getIde_chaNfe();
        String nVersao = "2";
        String ide_tpamb = nfce.getIde_tpamb();
        String danfe_idtoken = nfce.getNfceConfig().getDanfe_idtoken();
        String danfe_codcsc = nfce.getNfceConfig().getDanfe_codcsc();
        
        String qr = "";
        // montando parametros
        qr = qr + ide_chaNfe + "|";
        qr = qr + nVersao + "|";
        qr = qr + ide_tpamb + "|";
        qr = qr + danfe_idtoken;
        
        //hash SHA1 dos parametros concatenados com o CSC
        String hc = Funcoes.getGeraHashSHA1(qr + danfe_codcsc);
        
        qr = qr + "|" + hc.toUpperCase();
        
        return nfce.getNfceConfig().getDanfe_urlqrcode() + qr;
    }
    
    public static String formataDataRegiao(String data){
        // original 2019-10-22 10:17:31.0
        // DESEJADO 2019-10-22T10:17:31-03:00
        data =  data.replace(" ", "T");
        data =  data.replace(".0", "-03:00");
        return data;
    }
    
    //ESTE METODO VERIFICA SE O CST POSSUI O GRUPO IBSCBS
    public static boolean temGrupoIBSCBS(String cst){
        
        // Matching is exact and case-sensitive against three-digit strings, so "10" does not match
        // "010". Null is treated as "no group" rather than an error.
        if(cst == null){
            return false;
        }
        
        if(cst.equals("000")){
            return true;
        }

        if(cst.equals("010")){
            return true;
        }

        if(cst.equals("011")){
            return true;
        }

        if(cst.equals("200")){
            return true;
        }

        if(cst.equals("220")){
            return true;
        }

        if(cst.equals("221")){
            return true;
        }
        
        if(cst.equals("222")){
            return true;
        }

        if(cst.equals("510")){
            return true;
        }

        if(cst.equals("515")){
            return true;
        }

        if(cst.equals("550")){
            return true;
        }

        if(cst.equals("830")){
            return true;
        }

        // Any CST outside the eleven codes listed above has no IBS/CBS group.
        return false;
    }
    
    /**
     * The three codes accepted here, 011, 200 and 515, are all in temGrupoIBSCBS's list, so a true
     * result here always means that method returns true as well.
     */
    public static boolean temGrupoReducao(String cst){

        if(cst == null){
            return false;
        }

        if(cst.equals("011")){
            return true;
        }

        if(cst.equals("200")){
            return true;
        }

        if(cst.equals("515")){
            return true;
        }

        return false;
    }
    
}
