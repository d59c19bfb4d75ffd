/*
 * Takes the parsed result of an activity launched for result.
 */
package app.result;

public interface ActivityResultListener {
    void onFileChooserResult(Object result);
}
