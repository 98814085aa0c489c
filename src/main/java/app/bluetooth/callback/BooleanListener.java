package app.bluetooth.callback;

import com.inuker.bluetooth.library.receiver.listener.f_2;

public abstract class BooleanListener extends f_2 {

    @Override
    public void d(Object... values) {
        // values[0] must be a Boolean; null throws NullPointerException when unboxed.
        onEnabledChanged((boolean) values[0]);
    }

    public abstract void onEnabledChanged(boolean enabled);
}
