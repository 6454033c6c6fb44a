// Stand-in for the wizard library's WizardPanelNavResult: deferred work that a page runs before
// the wizard moves on.
package org.netbeans.spi.wizard;

public abstract class WizardPanelNavResult extends DeferredWizardResult {
}
