/*
 * A row of the empresa table plus city and state names, read by EmpresaDao and used by NfceArqXml
 * for the emitter block and the CNPJ part of the access key. For an id with no row, getEmpresa
 * returns an Empresa whose id is 0 and whose fields are null rather than returning null.
 * getListaEmpresa fills only id, fantasia and razao_social, as EmpresaDaoTest checks.
 */
package Empresa;

public class Empresa {

    /**
     * 0 marks a company that was not found; NfceArqXml.envio returns null in that case.
     */
    private int id;
    private String fantasia;
    private String razao_social;
    /**
     * May be stored with punctuation (12.345.678/0001-95 in the test); NfceArqXml keeps only its
     * digits for the key and the CNPJ tag.
     */
    private String cnpj;
    private String ie;
    private String im;
    private String endereco;
    private String numero;
    private String telefone;
    private String bairro;
    private String cep;
    /**
     * Numeric ids, while cidade and estado hold the text that goes into the XML as xMun and UF,
     * e.g. Campinas and SP in the test.
     */
    private int id_estados;
    private int id_cidades;
    /**
     * Written unchanged as the CRT tag of the emitter.
     */
    private String crt;
    private String pode_rtc;
    private String cidade;
    private String estado;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFantasia() {
        return fantasia;
    }

    public void setFantasia(String fantasia) {
        this.fantasia = fantasia;
    }

    public String getRazao_social() {
        return razao_social;
    }

    public void setRazao_social(String razao_social) {
        this.razao_social = razao_social;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getIe() {
        return ie;
    }

    public void setIe(String ie) {
        this.ie = ie;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public int getId_estados() {
        return id_estados;
    }

    public void setId_estados(int id_estados) {
        this.id_estados = id_estados;
    }

    public int getId_cidades() {
        return id_cidades;
    }

    public void setId_cidades(int id_cidades) {
        this.id_cidades = id_cidades;
    }

    public String getCrt() {
        return crt;
    }

    public void setCrt(String crt) {
        this.crt = crt;
    }

    public void setPode_rtc(String pode_rtc) {
        this.pode_rtc = pode_rtc;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

}
