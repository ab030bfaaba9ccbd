package file;

/**
 * The path listings of {@link app.files.FileUtils2} under the name the home menu uses.
 */
public class FileUtils extends app.files.FileUtils2 {
}
