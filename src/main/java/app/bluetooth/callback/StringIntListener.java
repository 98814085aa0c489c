package app.bluetooth.callback;

import com.inuker.bluetooth.library.receiver.listener.f_2;

public abstract class StringIntListener extends f_2 {

    @Override
    public void d(Object... values) {
        // Expects (String, Integer) in values; other types throw ClassCastException.
        onResult((String) values[0], (int) values[1]);
    }

    public abstract void onResult(String mac, int status);
}
