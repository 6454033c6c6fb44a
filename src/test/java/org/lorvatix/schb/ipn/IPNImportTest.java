/*
 * Drives the IPN plug-in the way the host would, with Host's helpers standing in for the wizard.
 * Settings are built from a small CSV, and the analyzer stored under "columns_val" runs first and
 * fills them. The configuration's importer then turns those settings into a project file, which
 * Host.open reads back. The last test checks the strategy's table initializer against the imported
 * schedules. Each test writes its CSV into a fresh temporary folder, which also receives the
 * project, and deleting that folder is how the missing-file failures arise.
 */
package org.lorvatix.schb.ipn;

import static org.junit.Assert.*;

import com.xel.csv.ColumnMapping;
import com.xel.csv.ReadConfig;
import com.xel.schb.Day;
import com.xel.schb.jp.Schedule;
import com.xel.schb.jp.ScheduleDetail;
import com.xel.schb.jp.Subject;
import com.xel.schb.plugin.Configuration;
import com.xel.schb.plugin.Strategy;
import com.xel.schb.swing.AbstractScheduleTreeTableModel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTreeTable;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lorvatix.example.Host;
import org.lorvatix.example.Host.Progress;
import org.netbeans.spi.wizard.DeferredWizardResult;

/** Goes through the plug-in as the host joins it: strategy, configuration, analyzer, importer, table. */
public class IPNImportTest {
    // group, subject, professor, building, classroom, monday .. saturday
    private static final String CSV = "3CV1,Algebra,Ana,A,101,7:00-8:30,,7:00-8:30,-,,\n"
            + "4CV2,Algebra,Luis,A,102,,9:00-10:30,,,,\n"
            + "X1,Physics,Ana,B,201,,,,,,13:00-14:30\n";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Built directly instead of being loaded from a JAR as Host does, so the plug-in's classes
     * come from the test class path.
     */
    private final Strategy strategy = new Descriptor();
    private final Configuration config = strategy.getConfigurations()[0];

    /**
     * Maps the CSV's columns in template order and sets the temporary folder as the place where
     * the project is written.
     */
    private Map<Object, Object> settings(String csv) throws Exception {
        File file = tmp.newFile();
        Files.writeString(file.toPath(), csv);
        return Host.settings(config, file, tmp.getRoot());
    }

    /**
     * Results are read as soon as start returns, so this relies on the work reporting its end
     * before returning.
     */
    private Progress run(DeferredWizardResult work, Map<Object, Object> settings) {
        Progress progress = new Progress();
        work.start(settings, progress);
        return progress;
    }

    /** Analyzes and imports; returns the import's progress. */
    private Progress importCsv(Map<Object, Object> settings) {
        // Analysis must succeed first, and the import then runs on the same settings that the
        // analysis filled.
        assertNull(run((DeferredWizardResult) settings.get("columns_val"), settings).failure);
        return run(config.getImporter(), settings);
    }

    @Test
    public void strategyOffersTheIPNConfigurationAndNoUpdater() {
        assertEquals(1, strategy.getConfigurations().length);
        assertTrue(config instanceof IPNConfiguration);
        assertTrue(strategy.getTableInitializer() instanceof Initializer);
        assertFalse(strategy.hasUpdater());
        assertThrows(UnsupportedOperationException.class, strategy::getUpdater);
        assertThrows(UnsupportedOperationException.class, config::getUpdater);
    }

    @Test
    public void setupPreparesTheWizard() {
        assertEquals("IPN", config.getDescription());
        assertTrue(config.isFileBased());
        assertArrayEquals(new Class[]{ReadConfig.class, ColumnMapping.class}, config.getPages());
        assertTrue(config.getImporter() instanceof Importer);
        Map<Object, Object> settings = new HashMap<Object, Object>();
        config.setup(settings);
        // Host.settings walks this template to map the columns, and setup must hand over the very
        // array in Descriptor.COLUMNS.
        assertSame(Descriptor.COLUMNS, settings.get("columns_template"));
        ResourceBundle labels = (ResourceBundle) settings.get("column ids resource bundle");
        for (ColumnMapping.Column column : Descriptor.COLUMNS) {
            if (column != ColumnMapping.BREAK) {
                // BREAK is skipped because its id is null, and every other column id needs a
                // non-empty label.
                assertFalse(labels.getString(column.getId()).isEmpty());
            }
        }
        assertTrue(settings.get("columns_val") instanceof SubjectAnalizer);
    }

    @Test
    public void analyzerStoresDistinctSubjectsAndProfessors() throws Exception {
        Map<Object, Object> settings = settings(CSV);
        Progress progress = run((DeferredWizardResult) settings.get("columns_val"), settings);
        assertNull(progress.failure);
        assertFalse(progress.isRunning());
        Map<String, Subject> subjects = (Map<String, Subject>) settings.get("subjects");
        // Algebra appears under 3CV1 and then under 4CV2, yet 3 is expected, which matches its
        // first row. Physics, under X1, expects 0.
        assertEquals(3, subjects.get("Algebra").getSemester());
        assertEquals(0, subjects.get("Physics").getSemester());
        // Ana teaches two rows but counts once, so Ana and Luis give 2.
        assertEquals(2, ((Map<?, ?>) settings.get("professors")).size());
        assertEquals(3, settings.get("size"));
    }

    @Test
    public void analyzerFailsOnAMissingFileOrAnUnreadableRow() throws Exception {
        // The appended row has an empty group field, and analysis must fail before any subjects
        // are stored.
        Map<Object, Object> settings = settings(CSV + ",Chemistry,Eva,B,202,,,,,,\n");
        Progress progress = run((DeferredWizardResult) settings.get("columns_val"), settings);
        assertEquals("Error interpreting file.", progress.failure);
        assertNull(settings.get("subjects"));
        // Deleting the temporary folder removes the CSV while the settings still name it.
        tmp.delete();
        progress = run((DeferredWizardResult) settings.get("columns_val"), settings);
        assertEquals("File not found!", progress.failure);
    }

    @Test
    public void importerMakesTheProject() throws Exception {
        Map<Object, Object> settings = settings(CSV);
        run((DeferredWizardResult) settings.get("columns_val"), settings);
        List<String> told = new ArrayList<String>();
        // This keeps only the progress descriptions for checking, while the inherited Progress
        // still records the result and any failure.
        Progress progress = new Progress() {
            @Override
            public void setProgress(String description, int current, int total) {
                told.add(description);
            }
        };
        config.getImporter().start(settings, progress);
        // The last report is "3 of 3", one report for each of the three rows.
        assertEquals("3 of 3", told.get(told.size() - 1));
        List<Schedule> schedules = Host.open((File) progress.result);
        assertEquals(3, schedules.size());
        Set<Integer> subjects = new HashSet<Integer>();
        Set<Integer> professors = new HashSet<Integer>();
        for (Schedule schedule : schedules) {
            subjects.add(schedule.getSubject().getId());
            professors.add(schedule.getProfessor().getId());
        }
        // Two distinct subjects and two distinct professors get the ids 1 and 2, whatever their
        // order.
        assertEquals(Set.of(1, 2), subjects);
        assertEquals(Set.of(1, 2), professors);
        Schedule first = schedules.get(0);
        assertEquals("3CV1", first.getGrupo());
        // Building A and classroom 101 are joined with a hyphen.
        assertEquals("A-101", first.getLocation());
        // Both Algebra rows share one Subject instance, not two equal copies.
        assertSame(first.getSubject(), schedules.get(1).getSubject());
        // Monday and Wednesday have the same hours, 7:00-8:30, so they fall into a single detail
        // that holds both days.
        assertEquals(1, first.getDetails().size());
        ScheduleDetail detail = first.getDetails().get(0);
        assertTrue(detail.contains(Day.MONDAY) && detail.contains(Day.WEDNESDAY));
        // The "-" in Thursday's field gives no day.
        assertFalse(first.contains(Day.THURSDAY));
        // Physics meets only in the last column, Saturday.
        assertTrue(schedules.get(2).contains(Day.SATURDAY));
    }

    @Test
    public void importerLeavesUnmappedSaturdayAndBuildingOut() throws Exception {
        Map<Object, Object> settings = settings(CSV);
        // Removing a column id from the settings leaves that CSV column unmapped.
        settings.remove("saturday");
        settings.remove("building");
        List<Schedule> schedules = Host.open((File) importCsv(settings).result);
        // With no building, the location is the classroom alone, and Physics, whose only hours
        // were on Saturday, gets no details.
        assertEquals("201", schedules.get(2).getLocation());
        assertTrue(schedules.get(2).getDetails().isEmpty());
    }

    @Test
    public void importerFailsOnAMissingFileOrUnparsableHours() throws Exception {
        // Hours that are not in a from-to time form fail only at import, because importCsv's
        // assertion shows that the analysis still passes.
        Map<Object, Object> settings = settings(CSV + "3CV1,Algebra,Ana,A,101,seven to eight,,,,,\n");
        Progress progress = importCsv(settings);
        assertEquals("Error interpreting file.", progress.failure);
        // A failed import gives no project file as its result.
        assertNull(progress.result);
        tmp.delete();
        // The analyzer is not run again, so only the importer meets the missing CSV.
        assertEquals("File not found!", run(config.getImporter(), settings).failure);
    }

    @Test
    public void tableShowsSubjectsAndTheirSchedules() throws Exception {
        JXTreeTable table = new JXTreeTable();
        strategy.getTableInitializer().init(table);
        // The initializer sets up eight columns before any schedules are given.
        assertEquals(8, table.getColumnCount());
        ((AbstractScheduleTreeTableModel) table.getTreeTableModel())
                .setSchedules(Host.open((File) importCsv(settings(CSV)).result));
        table.expandAll();
        // The tree table rebuilds its columns on the event thread after a new root; wait for it.
        SwingUtilities.invokeAndWait(() -> { });
        // Row 0 is the Algebra subject node, showing its name and its semester.
        assertEquals("Algebra", table.getValueAt(0, 0));
        assertEquals(3, table.getValueAt(0, 1));
        Object[] row = new Object[8];
        for (int column = 0; column < 8; column++) {
            row[column] = table.getValueAt(1, column);
        }
        // Row 1 is the first Algebra schedule: professor, group, then Monday to Saturday. Days
        // with no hours show null, and that includes Thursday's "-".
        assertArrayEquals(new Object[]{"Ana", "3CV1", "7:00-8:30", null, "7:00-8:30", null, null, null}, row);
        strategy.getTableInitializer().restore(table);
        // After restore, the table no longer holds the plug-in's model.
        assertFalse(table.getTreeTableModel() instanceof IPNScheduleModel);
    }
}
