package store;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import common.StringUtil;

/**
 * Reads a named configuration from the system properties, or else from the file
 * &lt;external storage&gt;/.SystemConfig/&lt;name&gt;.
 */
public final class PropertyStore {
    private PropertyStore() {
    }

    /** @return the content, or null when neither place holds it */
    public static String read(String name) {
        String content = System.getProperty(name);
        if (StringUtil.isNotBlank(content) || !ExternalStorage.isAvailable()) {
            return content;
        }
        File file = new File(Environment.getExternalStorageDirectory(), ".SystemConfig" + File.separator + name);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
