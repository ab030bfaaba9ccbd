package download;

import java.io.IOException;

import sg.c0_2;

public interface ResponseHandler {

    /**
     * Converts a received response into the caller's result; read failures surface as IOException.
     */
    public Object handle(c0_2 sgResponse) throws IOException;

}
