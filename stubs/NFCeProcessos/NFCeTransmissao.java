/*
 * Stand-in for the NF-e library's transmission and the SEFAZ's authorization service, which no
 * registry serves: signs with javax.xml.crypto and answers from the XML received, keeping the
 * authorized notes under NFCeArq/NfceProc/.
 */
package NFCeProcessos;

import NFUtil.Servidores;

import br.inf.portalfiscal.nfe.TProtNFe;
import br.inf.portalfiscal.nfe.TRetEnviNFe;

import java.io.*;
import java.nio.file.*;
import java.security.*;
import java.security.cert.CertificateFactory;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;
import javax.xml.crypto.dsig.*;
import javax.xml.crypto.dsig.dom.*;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;
import org.xml.sax.InputSource;

public class NFCeTransmissao {

    private String msg;
    private boolean fluxoConcluido;
    private String xmlNFeProc;

    // [arquivo assinado, XML assinado, DigestValue], ou null com o motivo em getMsg()
    public List<String> assinar(String xmlPath, String id) {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            char[] senha = Servidores.getSenha().toCharArray();
            try (InputStream in = new FileInputStream(Servidores.getCertificado())) {
                ks.load(in, senha);
            }
            String alias = ks.aliases().nextElement();
            Document doc = ler(Files.readString(Path.of(xmlPath)));
            infNFe(doc).setIdAttribute("Id", true);
            XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
            Reference ref = fac.newReference("#" + id, fac.newDigestMethod(DigestMethod.SHA1, null),
                    List.of(fac.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null),
                            fac.newTransform(CanonicalizationMethod.INCLUSIVE, (TransformParameterSpec) null)), null, null);
            SignedInfo si = fac.newSignedInfo(fac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
                    fac.newSignatureMethod(SignatureMethod.RSA_SHA1, null), List.of(ref));
            KeyInfoFactory kif = fac.getKeyInfoFactory();
            KeyInfo ki = kif.newKeyInfo(List.of(kif.newX509Data(List.of(ks.getCertificate(alias)))));
            fac.newXMLSignature(si, ki).sign(new DOMSignContext((PrivateKey) ks.getKey(alias, senha), doc.getDocumentElement()));
            StringWriter xml = new StringWriter();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(xml));
            File assinado = new File("NFCeArq/envio/assinada/" + new File(xmlPath).getName());
            Files.writeString(assinado.toPath(), xml.toString());
            return List.of(assinado.getPath(), xml.toString(), Base64.getEncoder().encodeToString(ref.getDigestValue()));
        } catch (Exception ex) {
            msg = "Erro ao assinar: " + ex.getMessage();
            return null;
        }
    }

    public String inseriTagQrCode(String xml, String qrcode, String numero) {
        return xml.replace("</infNFe>", "</infNFe><infNFeSupl><qrCode><![CDATA[" + qrcode + "]]></qrCode></infNFeSupl>");
    }

    // ["1", path, ""] quando a assinatura confere com o certificado do XML; senao ["0", path, motivo]
    public List<String> validar(String path) {
        try {
            Document doc = ler(Files.readString(Path.of(path)));
            infNFe(doc).setIdAttribute("Id", true);
            PublicKey chave = CertificateFactory.getInstance("X.509").generateCertificate(
                    new ByteArrayInputStream(Base64.getMimeDecoder().decode(texto(doc, "X509Certificate")))).getPublicKey();
            DOMValidateContext ctx = new DOMValidateContext(chave, doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature").item(0));
            // a NF-e assina com RSA-SHA1, que a validacao segura do JDK recusa
            ctx.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE);
            boolean valido = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(ctx).validate(ctx);
            return List.of(valido ? "1" : "0", path, valido ? "" : "Assinatura invalida");
        } catch (Exception ex) {
            msg = "Erro ao validar XML: " + ex.getMessage();
            return null;
        }
    }

    public TRetEnviNFe transmitirMonitor(String xml, String numero, String chave) throws Exception {
        Document doc;
        try {
            doc = ler(xml);
        } catch (Exception ex) {
            fluxoConcluido = false;
            msg = "Erro ao ler XML: " + ex.getMessage();
            return null;
        }
        fluxoConcluido = true;
        TRetEnviNFe ret = new TRetEnviNFe();
        // Only tpAmb is compared before deciding here; the signature, schema and content are not
        // checked, whereas the SEFAZ validates them and can reject on any of them.
        if (!texto(doc, "tpAmb").equals(Servidores.getAmbiente())) {
            ret.setCStat("252"); ret.setXMotivo("Rejeição: Ambiente informado diverge do Ambiente de recebimento");
            return ret;
        }
        ret.setCStat("104"); ret.setXMotivo("Lote processado");
        String chNFe = infNFe(doc).getAttribute("Id").substring(3);
        File proc = new File("NFCeArq/NfceProc/" + chNFe + "-procNFe.xml");
        TProtNFe.InfProt infProt = new TProtNFe.InfProt();
        // Duplicity is judged only from the local file for the key, so deleting that file lets the
        // same key be authorized again; the SEFAZ answers 204 from its own records.
        if (proc.exists()) {
            infProt.setCStat("204"); infProt.setXMotivo("Rejeição: Duplicidade de NF-e");
        } else {
            infProt.setCStat("100"); infProt.setXMotivo("Autorizado o uso da NF-e");
            // The protocol number is the clock in milliseconds padded to 15 digits, not a number
            // issued by a SEFAZ.
            infProt.setNProt(String.format("%015d", System.currentTimeMillis()));
            infProt.setDigVal(Base64.getDecoder().decode(texto(doc, "DigestValue")));
            infProt.setDhRecbto(OffsetDateTime.now(ZoneOffset.ofHours(-3)).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")));
            xmlNFeProc = "<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\">" + xml.replaceFirst("<\\?xml.*?\\?>", "")
                    + "<protNFe versao=\"4.00\"><infProt><chNFe>" + chNFe + "</chNFe><dhRecbto>" + infProt.getDhRecbto() + "</dhRecbto><nProt>"
                    + infProt.getNProt() + "</nProt><digVal>" + texto(doc, "DigestValue") + "</digVal><cStat>100</cStat></infProt></protNFe></nfeProc>";
            Files.writeString(proc.toPath(), xmlNFeProc);
        }
        TProtNFe protNFe = new TProtNFe();
        protNFe.setInfProt(infProt);
        ret.setProtNFe(protNFe);
        return ret;
    }

    private static Document ler(String xml) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        return dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    private static Element infNFe(Document doc) {
        return (Element) doc.getElementsByTagNameNS("*", "infNFe").item(0);
    }

    private static String texto(Document doc, String tag) {
        return doc.getElementsByTagNameNS("*", tag).item(0).getTextContent();
    }

    public String getMsg() {
        return msg;
    }

    public boolean isFluxoConcluido() {
        return fluxoConcluido;
    }

    public String getXmlNFeProc() {
        return xmlNFeProc;
    }

}
