/*
 * Builds the unsigned NFC-e XML for a note and writes it to a file named after its access key.
 * envio loads the issuer, assembles the key from state code, year and month, CNPJ, model 65,
 * series, number, emission type and cNF, and then appends the modulus 11 check digit. It returns
 * the path, the key and the NFe-prefixed Id that the XML carries as infNFe Id.
 */
package Nfce;

import Empresa.EmpresaDao;
import Empresa.Empresa;

import Util.Funcoes;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class NfceArqXml {

    private EmpresaDao empresaDao = new EmpresaDao();

    // Grava path + chave + "-nfe.xml" e devolve [arquivo, chave, "NFe" + chave]; null sem a empresa.
    public ArrayList<String> envio(String path, Nfce nfce) throws Exception {
        Empresa empresa = empresaDao.getEmpresa(nfce.getId_empresa());
        // A missing company comes back with id 0, not as null, so callers must handle the null
        // return; the test's company 99 ends with status 998.
        if (empresa.getId() == 0) {
            return null;
        }
        NfceConfig nfceConfig = nfce.getNfceConfig();
        String dhEmi = nfce.getIde_dhEmi();
        // Keeps only the digits: 12.345.678/0001-95 becomes 12345678000195.
        String cnpj = empresa.getCnpj().replaceAll("\\D", "");
        int numero = Integer.parseInt(nfce.getIde_numero());
        // cNF is the number's last eight digits, zero-padded: 15 gives 00000015 and 123456789
        // gives 23456789.
        String cNF = String.format("%08d", numero % 100000000);
        //cUF + AAMM + CNPJ + modelo + serie + numero + tpEmis + cNF
        String chave = nfceConfig.getCert_codigouf() + dhEmi.substring(2, 4) + dhEmi.substring(5, 7) + cnpj + "65"
                + String.format("%03d%09d", Integer.parseInt(nfceConfig.getSerie()), numero) + nfce.getIde_tpEmis() + cNF;
        // Traced from NfceProcessosTest: 35, 2612, 12345678000195, 65, 001, 000000015, 1 and
        // 00000015 give check digit 7.
        String cDV = getDigitoVerificador(chave);
        chave = chave + cDV;
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\">"
                + "<infNFe Id=\"NFe" + chave + "\" versao=\"4.00\"><ide>" + tag("cUF", nfceConfig.getCert_codigouf())
                + tag("cNF", cNF) + tag("mod", "65") + tag("serie", nfceConfig.getSerie()) + tag("nNF", numero)
                + tag("dhEmi", dhEmi) + tag("tpEmis", nfce.getIde_tpEmis()) + tag("cDV", cDV) + tag("tpAmb", nfce.getIde_tpamb())
                + "</ide><emit>" + tag("CNPJ", cnpj) + tag("xNome", empresa.getRazao_social()) + tag("xFant", empresa.getFantasia())
                + "<enderEmit>" + tag("xLgr", empresa.getEndereco()) + tag("nro", empresa.getNumero()) + tag("xBairro", empresa.getBairro())
                + tag("xMun", empresa.getCidade()) + tag("UF", empresa.getEstado()) + tag("CEP", empresa.getCep()) + "</enderEmit>"
                + tag("IE", empresa.getIe()) + tag("CRT", empresa.getCrt()) + "</emit><total><ICMSTot>"
                + tag("vNF", Funcoes.formatoReal2Casas(nfce.getTotais_vnf())) + "</ICMSTot></total></infNFe></NFe>";
        // path is joined directly, so it must end with a separator; Files.writeString overwrites
        // an existing file for the same key and writes UTF-8, matching the declaration.
        File arquivo = new File(path + chave + "-nfe.xml");
        Files.writeString(arquivo.toPath(), xml);
        return new ArrayList<>(Arrays.asList(arquivo.getPath(), chave, "NFe" + chave));
    }

    //modulo 11 com pesos de 2 a 9 a partir da direita; resultado 10 ou 11 vira 0
    private String getDigitoVerificador(String chave) {
        // Assumes every character is a digit. Example: for chave 12, 2*2 + 1*3 = 7 and 11 - 7 = 4;
        // a remainder of 0 or 1 gives 0.
        int soma = 0;
        int peso = 2;
        for (int i = chave.length() - 1; i >= 0; i--) {
            soma += (chave.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int dv = 11 - soma % 11;
        return String.valueOf(dv >= 10 ? 0 : dv);
    }

    private String tag(String nome, Object valor) {
        // null becomes an empty element. The & is replaced first so that the entities added for <
        // and > are not escaped a second time.
        String texto = Objects.toString(valor, "").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + nome + ">" + texto + "</" + nome + ">";
    }

}
