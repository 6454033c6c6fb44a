// Stand-in for the wizard library's ResultProgressHandle: how deferred work tells the wizard its
// progress and its end. The wizard hands it in.
package org.netbeans.spi.wizard;

public interface ResultProgressHandle {

    void setBusy(String description);

    void setProgress(String description, int current, int total);

    void failed(String message, boolean canNavigateBack);

    void finished(Object result);

    boolean isRunning();
}
