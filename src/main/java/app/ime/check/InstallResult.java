package app.ime.check;

public class InstallResult {
    private final int status;
    private final String imeName;

    public InstallResult(int status, String imeName) {
        this.status = status;
        this.imeName = imeName;
    }

    // 1: the partner keyboard is not installed, 0: it is
    public int getStatus() {
        return status;
    }

    // The current default input method id
    public String getImeName() {
        return imeName;
    }
}
