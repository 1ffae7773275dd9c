package binder;

public final class ParcelSupport {
    // The flags that parcelables are written with; 0 is a plain write.
    public static int state = 0;
}
