package actions;

import app.intrinsics.Action;

public final class Actions {
    public static final Action empty = () -> {
    };
}
