/*
 * Command-line entry point that loads config.properties, creates the NFCeArq folders and runs the
 * internet check to the end, then, by the first argument, lists companies, transmits an NFC-e or
 * queries one by key. The static Config and ConexaoConfig are the shared state: GenericDAO reads
 * the connection settings and VerificaNet the internet settings, so carregaConfig must run before
 * either. preenche maps property keys onto setters by reflection and is reused for NfceConfig.
 */
package CyroDor;

import Conecxao.ConexaoConfig;

import Configuracao.Config;

import Empresa.EmpresaDao;
import Empresa.Empresa;

import Nfce.NfceConfig;
import Nfce.NfceFuncoes;
import Nfce.NfceProcessos;
import Nfce.Nfce;

import Util.VerificaNet;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.Properties;

public class CyroDor {
    
    private static final String versao = "V1.3.9";
    /**
     * Null until setConfig is called; VerificaNet reads it without a null check, so it must be set
     * before that thread starts.
     */
    private static Config config;
    
    /**
     * Created up front so carregaConfig fills this instance in place. GenericDAO reads it only
     * while its static connection is still null, so a later change does not reach a connection
     * that is already open.
     */
    private static ConexaoConfig conexaoConfig = new ConexaoConfig();

    public static String getVersao() {
        return versao;
    }

    public static Config getConfig() {
        return config;
    }

    public static void setConfig(Config config) {
        CyroDor.config = config;
    }

    public static ConexaoConfig getConexaoConfig() {
        return conexaoConfig;
    }

    public static void setConexaoConfig(ConexaoConfig conexaoConfig) {
        CyroDor.conexaoConfig = conexaoConfig;
    }
    
    // sem comando lista as empresas; "transmitir <empresa> <numero> <valor>"; "consultar <chave>"
    public static void main(String[] args) throws Exception {
        Properties propriedades = carregaConfig();
        NfceFuncoes.diretorios();
        VerificaNet verificaNet = new VerificaNet();
        verificaNet.start();
        // The join makes isVal final before it is printed and before it picks the emission type
        // below.
        verificaNet.join();
        System.out.println("CyroDor " + versao + " - internet: " + (verificaNet.isVal() ? "OK" : "sem resposta"));
        Nfce nfce = new Nfce();
        nfce.setNfceConfig(preenche(new NfceConfig(), propriedades));
        // A first argument other than transmitir or consultar matches no branch, so main ends
        // after the status line.
        if (args.length == 0) {
            for (Empresa empresa : new EmpresaDao().getListaEmpresa()) {
                System.out.println(empresa.getId() + " | " + empresa.getFantasia() + " | " + empresa.getRazao_social());
            }
        } else if (args[0].equals("transmitir")) {
            // transmitir needs three more arguments. Too few throw ArrayIndexOutOfBoundsException,
            // and a non-numeric company or total throws NumberFormatException.
            nfce.setId_empresa(Integer.parseInt(args[1]));
            nfce.setIde_numero(args[2]);
            nfce.setTotais_vnf(Double.parseDouble(args[3]));
            nfce.setIde_tpamb(nfce.getNfceConfig().getMonitor_ambiente());
            //SEM INTERNET EMITE EM CONTINGENCIA OFFLINE
            nfce.setIde_tpEmis(verificaNet.isVal() ? "1" : "9");
            // Truncating to whole seconds makes toString end in .0, e.g. 2019-10-22 10:17:31.0,
            // which is the form that formataDataRegiao turns into 2019-10-22T10:17:31-03:00.
            nfce.setIde_dhEmi(NfceFuncoes.formataDataRegiao(new Timestamp(System.currentTimeMillis() / 1000 * 1000).toString()));
            boolean autorizada = new NfceProcessos().transmitirMonitor(nfce);
            System.out.println(autorizada + " | " + nfce.getAut_status() + " | " + nfce.getAut_motivo() + " | " + nfce.getIde_chaNfe()
                    + " | " + nfce.getAut_protocolo() + " | " + nfce.getAut_qrcode() + " | " + nfce.getDados_status());
        } else if (args[0].equals("consultar")) {
            nfce.setIde_chaNfe(args[1]);
            new NfceProcessos().consultar(nfce);
            System.exit(0);
        }
    }

    // Le config.properties para a conexao e para a Config, antes que a VerificaNet rode.
    public static Properties carregaConfig() throws Exception {
        // config.properties is read from the working directory; a missing file throws before any
        // object is filled.
        Properties propriedades = new Properties();
        try (FileInputStream arquivo = new FileInputStream("config.properties")) {
            propriedades.load(arquivo);
        }
        preenche(conexaoConfig, propriedades);
        setConfig(preenche(new Config(), propriedades));
        return propriedades;
    }

    // Cada chave preenche, pelo set, o campo de mesmo nome.
    public static <T> T preenche(T objeto, Properties propriedades) throws Exception {
        for (Method metodo : objeto.getClass().getMethods()) {
            // The key is the method name without its first three letters, lowercased, so
            // setCert_codigouf reads cert_codigouf and property keys must be in lower case. It is
            // computed for every public method, inherited ones included, before the set prefix is
            // checked.
            String chave = metodo.getName().substring(3).toLowerCase();
            if (metodo.getName().startsWith("set") && propriedades.containsKey(chave)) {
                String valor = propriedades.getProperty(chave);
                // int parameters get Integer.valueOf, which throws NumberFormatException on
                // non-numeric text; every other setter gets the raw String.
                metodo.invoke(objeto, metodo.getParameterTypes()[0] == int.class ? Integer.valueOf(valor) : valor);
            }
        }
        return objeto;
    }

}
