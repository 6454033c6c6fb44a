// Stand-in for the wizard library's DeferredWizardResult: work that a wizard runs once its pages
// are done, reporting through a progress handle.
package org.netbeans.spi.wizard;

import java.util.Map;

public abstract class DeferredWizardResult {

    public abstract void start(Map settings, ResultProgressHandle progress);
}
