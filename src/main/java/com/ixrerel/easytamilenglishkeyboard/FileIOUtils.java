/*
 * Loads encrypted text assets and returns their decrypted contents as strings. Each public getter
 * picks an asset name and builds the key by joining a Constants string with a string resource.
 * readSttContent then opens "<name>.txt", reads it into a buffer and passes it to decrypt. Since
 * errors become an empty string, a caller gets the same result for a missing asset, a wrong key
 * and corrupt data.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads a ".txt" asset and decrypts it with a key built from Constants text plus a string
 * resource. Every failure comes back as "".
 */
public class FileIOUtils {


    public static String getData(Context context) {
        // Asset "provider.txt", with the key made from Constants.subjectD plus R.string.image.
        return readSttContent(context, "provider",Constants.subjectD + context.getResources().getString(R.string.image));
    }

    private static String readSttContent(Context context, String fileName) {
        String key = Constants.subjectD + context.getResources().getString(R.string.app_name);
        try {
            InputStream is = context.getAssets().open(fileName + ".txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return decrypt(key, buffer);
        } catch (IOException e) {
            Log.e("File", "File read failed: " + e.toString());
        } catch (Exception e) {
            Log.e("File", e.toString());
        }
        return "";
    }

    /**
     * Reads the asset with one read call into a buffer sized by available(), closes the stream,
     * then decrypts. Both IOException and crypto exceptions are caught here and logged.
     */
    private static String readSttContent(Context context, String fileName, String key) {
        try {
            InputStream is = context.getAssets().open(fileName + ".txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return decrypt(key, buffer);
        } catch (IOException e) {
            Log.e("File", "File read failed: " + e.toString());
        } catch (Exception e) {
            Log.e("File", e.toString());
        }
        return "";
    }


    /**
     * AES in CBC mode with PKCS5 padding and an IV of sixteen zero bytes. The key is the ASCII
     * bytes of the joined string and must be exactly 16 bytes long (AES-128); a key of 15 or 17
     * characters returns "" without trying to decrypt.
     */
    private static String decrypt(String key, byte[] encrypted) throws GeneralSecurityException {
        byte[] raw = key.getBytes(Charset.forName("US-ASCII"));
        if (raw.length != 16) {
            return "";
        }
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(new byte[16]);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        // doFinal throws a GeneralSecurityException subclass if the padding check fails or the
        // data length is not a multiple of 16; readSttContent catches it.
        byte[] decrypted = cipher.doFinal(encrypted);
        // Decoded as US-ASCII, so any byte above 127 becomes a replacement character.
        return new String(decrypted, Charset.forName("US-ASCII"));
    }

    /**
     * Asset "oprovider.txt", with the key made from Constants.subjectO plus R.string.about.
     */
    public static String getOData(Context context) {
        return readSttContent(context, "oprovider",Constants.subjectO + context.getResources().getString(R.string.about));
    }
}
