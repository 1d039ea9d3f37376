package Util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Locale;

public class Funcoes {

    // 12.5 -> 12.50, com ponto, como o QR code da NFC-e pede
    public static String formatoReal2Casas(double valor) {
        return String.format(Locale.US, "%.2f", valor);
    }

    // hexadecimal dos caracteres do digest em Base64, nao dos bytes que ele codifica
    public static String digestTextBase64ToHex(String digest) {
        return HexFormat.of().formatHex(digest.getBytes(StandardCharsets.UTF_8));
    }

    public static String getGeraHashSHA1(String texto) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(texto.getBytes(StandardCharsets.UTF_8)));
    }

    // original 2019-10-22T10:17:31-03:00
    // DESEJADO 2019-10-22 10:17:31
    public static String formataDataUSAZone(String data) {
        return data.substring(0, 19).replace("T", " ");
    }

}
