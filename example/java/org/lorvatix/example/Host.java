// The example: it plays the host's part and no more. It loads the IPN strategy from the plug-in's
// JAR, fills the settings as the host's wizard pages would, runs the analysis and the import, and
// shows the imported project in the strategy's table.
package org.lorvatix.example;

import com.xel.csv.CSVConfig;
import com.xel.csv.ColumnMapping;
import com.xel.schb.jp.Schedule;
import com.xel.schb.plugin.Configuration;
import com.xel.schb.plugin.Strategy;
import com.xel.schb.swing.AbstractScheduleTreeTableModel;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTreeTable;
import org.lorvatix.plugin.Plugin;
import org.netbeans.spi.wizard.DeferredWizardResult;
import org.netbeans.spi.wizard.ResultProgressHandle;

public class Host {

    /** Usage: Host PLUGIN_JAR CSV_FILE */
    public static void main(String[] args) throws Exception {
        Plugin plugin = new Plugin("IPN", "1.0", "strategy", "org.lorvatix.schb.ipn.Descriptor", new File(args[0]));
        Strategy strategy = (Strategy) plugin.load().getDeclaredConstructor().newInstance();
        Configuration config = strategy.getConfigurations()[0];
        Map<Object, Object> settings = settings(config, new File(args[1]),
                new File(System.getProperty("java.io.tmpdir")));
        for (DeferredWizardResult work : new DeferredWizardResult[]{
                (DeferredWizardResult) settings.get("columns_val"), config.getImporter()}) {
            Progress progress = new Progress();
            work.start(settings, progress);
            if (progress.isRunning() || progress.failure != null) {
                System.exit(1);
            }
            settings.put("project", progress.result);
        }
        JXTreeTable table = new JXTreeTable();
        strategy.getTableInitializer().init(table);
        ((AbstractScheduleTreeTableModel) table.getTreeTableModel())
                .setSchedules(open((File) settings.get("project")));
        table.expandAll();
        // The tree table rebuilds its columns on the event thread after a new root; wait for it.
        SwingUtilities.invokeAndWait(() -> { });
        for (int row = 0; row < table.getRowCount(); row++) {
            StringBuilder line = new StringBuilder(table.getPathForRow(row).getPathCount() > 2 ? "    " : "");
            for (int column = 0; column < table.getColumnCount(); column++) {
                Object value = table.getValueAt(row, column);
                line.append(value == null ? "" : value).append(" | ");
            }
            System.out.println(line);
        }
        if (!GraphicsEnvironment.isHeadless()) {
            JFrame frame = new JFrame(config.getDescription() + " - " + settings.get("project"));
            frame.add(new JScrollPane(table));
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.pack();
            frame.setVisible(true);
        }
    }

    /** The settings as the host's pages leave them: the CSV's columns in the template's order. */
    public static Map<Object, Object> settings(Configuration config, File csv, File location) {
        Map<Object, Object> settings = new HashMap<Object, Object>();
        config.setup(settings);
        settings.put("csv_config", new CSVConfig(csv, ','));
        int index = 0;
        for (ColumnMapping.Column column : (ColumnMapping.Column[]) settings.get("columns_template")) {
            if (column != ColumnMapping.BREAK) {
                settings.put(column.getId(), new TableColumn(index++));
            }
        }
        settings.put("location", location.getPath());
        settings.put("name", "IPN");
        return settings;
    }

    /** Reads the schedules of a project file that the import finished with. */
    public static List<Schedule> open(File project) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(project))) {
            return (List<Schedule>) in.readObject();
        }
    }

    /** Prints what the work tells the wizard, and keeps how it ended. */
    public static class Progress implements ResultProgressHandle {
        public String failure;
        public Object result;
        private boolean running = true;

        public void setBusy(String description) {
            System.out.println(description);
        }

        public void setProgress(String description, int current, int total) {
            System.out.println(description);
        }

        public void failed(String message, boolean canNavigateBack) {
            System.out.println("Failed: " + message);
            failure = message;
            running = false;
        }

        public void finished(Object result) {
            this.result = result;
            running = false;
        }

        public boolean isRunning() {
            return running;
        }
    }
}
