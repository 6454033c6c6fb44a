/*
 * Turns the CSV file into a saved project as the last step of the import wizard. start takes the
 * subject and professor maps that SubjectAnalizer left in settings and numbers them.
 * parseSchedules then reads the file again, building one Schedule per record in list. start
 * returns without finishing whenever progress is no longer running after a step; otherwise the
 * project is written through Util and its path is reported.
 */
package org.lorvatix.schb.ipn;

import com.csvreader.CsvReader;
import com.xel.csv.CSVConfig;
import com.xel.schb.Day;
import com.xel.schb.Util;
import com.xel.schb.jp.Professor;
import com.xel.schb.jp.Schedule;
import com.xel.schb.jp.ScheduleDetail;
import com.xel.schb.jp.Subject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.TableColumn;

import org.netbeans.spi.wizard.DeferredWizardResult;
import org.netbeans.spi.wizard.ResultProgressHandle;

public class Importer extends DeferredWizardResult {

    private Map<String, Subject> subjects;
    private Map<String, Professor> professors;
    private List<Schedule> list = new LinkedList<Schedule>();
    private File path;

    @Override
    public void start(Map settings, ResultProgressHandle progress) {
        subjects = (Map<String, Subject>) settings.get("subjects");
        professors = (Map<String, Professor>) settings.get("professors");
        init();
        parseSchedules(settings, progress);
        if (!progress.isRunning()) {
            return;
        }
        path = Util.createProject(subjects.values(), professors.values(), list, progress,
                settings.get("location").toString(), settings.get("name").toString(), IPNConfiguration.NAME);
        Util.getProjectFactory().dispose();
        if (!progress.isRunning()) {
            return;
        }
        progress.finished(path);
    }

    /**
     * Assigns ids 1..n to professors and, separately, 1..n to subjects, in each map's iteration
     * order; with three professors they get 1, 2 and 3.
     */
    private void init() {
        int i = 0;
        for (Professor p : professors.values()) {
            p.setId(++i);
        }
        i = 0;
        for (Subject sub : subjects.values()) {
            sub.setId(++i);
        }
    }

    /**
     * Column positions come from the TableColumn that each mapping stored under its id; saturday
     * and building fall back to -1 when no column was mapped, which the loop reads as absent.
     */
    private void parseSchedules(Map settings, ResultProgressHandle progress) {
        ResourceBundle bundle = ResourceBundle.getBundle("com/xel/schb/Messages");
        int count = 0;
        // size is the record count from SubjectAnalizer, used here only as the progress total.
        int size = (Integer) settings.get("size");
        CSVConfig config = (CSVConfig) settings.get("csv_config");
        String msg = bundle.getString("Progress");
        progress.setProgress(String.format(msg, count, size), count, size);
        int subject = ((TableColumn) settings.get("subject")).getModelIndex();
        int prof = ((TableColumn) settings.get("professor")).getModelIndex();
        int group = ((TableColumn) settings.get("group")).getModelIndex();
        int[] days = new int[6];
        days[0] = ((TableColumn) settings.get("monday")).getModelIndex();
        days[1] = ((TableColumn) settings.get("tuesday")).getModelIndex();
        days[2] = ((TableColumn) settings.get("wednesday")).getModelIndex();
        days[3] = ((TableColumn) settings.get("thursday")).getModelIndex();
        days[4] = ((TableColumn) settings.get("friday")).getModelIndex();
        Object obj = settings.get("saturday");
        days[5] = obj instanceof TableColumn ? ((TableColumn) obj).getModelIndex() : -1;
        obj = settings.get("building");
        int building = obj instanceof TableColumn ? ((TableColumn) obj).getModelIndex() : -1;
        int classroom = ((TableColumn) settings.get("classroom")).getModelIndex();
        CsvReader in = null;
        try {
            in = config.getCsvReader();
        } catch (FileNotFoundException ex) {
            progress.failed(bundle.getString("Failure.FileNotFound"), true);
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("k:mm");
        try {
            while (in.readRecord()) {
                HashMap<String, ScheduleDetail> details = new HashMap<String, ScheduleDetail>();
                // Subject and professor are looked up by the raw cell text, the same keys
                // SubjectAnalizer stored.
                Subject s = subjects.get(in.get(subject));
                Professor p = professors.get(in.get(prof));
                Schedule sch = new Schedule(in.get(group), s, p);
                for (int i = 0; i < days.length; i++) {
                    if (days[i] >= 0) {
                        String key = in.get(days[i]);
                        // Cells shorter than 9 characters are treated as no class; 7:00-8:30 is
                        // exactly 9 characters, so empty or short cells are skipped.
                        if (key.length() < 9) {
                            continue;
                        }
                        // Days with an identical time string share one ScheduleDetail, so Monday
                        // and Wednesday at 7:00-8:30 become one detail holding both days.
                        if (details.containsKey(key)) {
                            details.get(key).addDay(Day.valueOf(i));
                        } else {
                            ScheduleDetail d = new ScheduleDetail(sch);
                            d.addDay(Day.valueOf(i));
                            // The text before and after the dash becomes the beginning and the
                            // ending; a cell without a dash makes hours[1] throw, which lands in
                            // the parsing failure below.
                            String[] hours = key.split("-");
                            d.setBeginning(format.parse(hours[0]));
                            d.setEnding(format.parse(hours[1]));
                            details.put(key, d);
                        }
                    }
                }
                sch.getDetails().addAll(details.values());
                sch.setLocation(in.get(classroom));
                // With a building column, the location becomes building-classroom; for example, 4
                // and 201 give 4-201.
                if (building != -1) {
                    sch.setLocation(in.get(building) + "-" + sch.getLocation());
                }
                list.add(sch);
                progress.setProgress(String.format(msg, ++count, size), count, size);
            }
        } catch (IOException ex) {
            progress.failed(String.format(bundle.getString("Failure.Error"), ex.
                    getLocalizedMessage()), true);
            return;
        } catch (Exception e) {
            progress.failed(bundle.getString("Failure.Parsing"), true);
            Logger.getLogger(Importer.class.getName()).log(Level.SEVERE, null, e);
            return;
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
