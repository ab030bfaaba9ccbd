package app.preview;

public class CameraController {
}
