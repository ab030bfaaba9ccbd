package fileloader;

/**
 * The download handlers' base under this name: {@link AbstractResponseHandler}, in file mode
 * (saveDir, fileName) or string mode.
 */
public abstract class ResponseHandler extends AbstractResponseHandler {

    public ResponseHandler(String saveDir, String fileName) {
        super(saveDir, fileName);
    }

    public ResponseHandler() {
        super();
    }
}
