// Stand-in for Yandex MapKit's Animation (not served by any registry here): how a camera move is animated.
// Nothing is drawn, so the map applies every move at once.
package com.yandex.mapkit;

public final class Animation {
    public enum Type { SMOOTH }

    private final Type type;
    private final float duration;

    public Animation(Type type, float duration) {
        this.type = type;
        this.duration = duration;
    }
}
