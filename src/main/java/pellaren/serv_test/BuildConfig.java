package pellaren.serv_test;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
