/*
 * Drains an asset stream into memory, decodes all of it as UTF-8 and parses one JSON object with
 * org.json; the stream is closed on every path, even when reading or parsing fails.
 */
package dratedor.bush_tv.remote_controller;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a remote's codes from the app's assets: the file folder + name + ".json" holds one JSON
 * object, which names the remote and maps each key to its code. Any failure reaches the caller.
 */
public class RemoteCodeLoader {

    public static JSONObject load(String name, String folder) throws IOException, JSONException {
        // folder is joined as it is, so it must end with its own separator.
        InputStream in = dratedor_ACGUI.getAppContext().getAssets().open(folder + name + ".json");
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding only after the last read keeps intact a multi-byte character that straddles
            // two 4096-byte chunks.
            return new JSONObject(out.toString("UTF-8"));
        } finally {
            in.close();
        }
    }
}
