// Stand-in for the host's Strategy: what a plug-in offers the schedule builder.
package com.xel.schb.plugin;

import org.netbeans.spi.wizard.DeferredWizardResult;

public interface Strategy {

    Configuration[] getConfigurations();

    TableInitializer getTableInitializer();

    boolean hasUpdater();

    DeferredWizardResult getUpdater();
}
