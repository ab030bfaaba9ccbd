/*
 * Plain holder of camera capability and parameter values, such as zoom limits and ratios, exposure
 * compensation range and step, JPEG quality and lens angles, with no behaviour of its own.
 */
package camera.control;

import java.util.ArrayList;
import java.util.List;

public final class CameraSettings {
public boolean zoomSupported;
public int maxZoom;
public List zoomRatios;
public boolean supports_face_detection;
public ArrayList motionPhotoSizes,dimensionSup; public ArrayList focusAreas,meteringAreas; public ArrayList supportedValues;
public boolean hasHDR;
public int exposureCompensation, maxExposure;
public float exposureStep;
public boolean auto_stabilise;
public boolean exposureLockSupported;
public int jpegQuality;
public float viewAngle;
public float focalLength;

}
