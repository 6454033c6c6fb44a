/*
 * Makes a first pass over the CSV after the columns are mapped, collecting each distinct subject
 * and professor by cell text and counting records. The results go into settings as subjects,
 * professors and size for Importer; ids are left null here and assigned there.
 */
package org.lorvatix.schb.ipn;

import com.csvreader.CsvReader;
import com.xel.csv.CSVConfig;
import com.xel.schb.jp.Professor;
import com.xel.schb.jp.Subject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableColumn;

import org.netbeans.spi.wizard.ResultProgressHandle;
import org.netbeans.spi.wizard.WizardPanelNavResult;

class SubjectAnalizer extends WizardPanelNavResult {

    public void start(Map settings, ResultProgressHandle progress) {
        progress.setBusy("Loading file...");
        CSVConfig config = (CSVConfig) settings.get("csv_config");
        int i = 0;
        int subjectName = ((TableColumn) settings.get("subject")).getModelIndex();
        int prof = ((TableColumn) settings.get("professor")).getModelIndex();
        int group = ((TableColumn) settings.get("group")).getModelIndex();
        HashMap<String, Subject> subjects = new HashMap<String, Subject>();
        HashMap<String, Professor> professors = new HashMap<String, Professor>();
        CsvReader in = null;
        try {
            in = config.getCsvReader();
        } catch (FileNotFoundException ex) {
            progress.failed("File not found!", true);
            return;
        }
        try {
            while (in.readRecord()) {
                // Only the first record of a subject sets its semester; later rows with other
                // groups do not change it.
                if (!subjects.containsKey(in.get(subjectName))) {
                    // the semester is taken from the leading digit of the group
                    char c = in.get(group).charAt(0);
                    // A group such as 3CM1 gives semester 3, and a leading non-digit gives 0; an
                    // empty group cell throws and ends in the generic error.
                    int semester = 0;
                    if (Character.isDigit(c)) {
                        semester = Character.digit(c, 10);
                    }
                    subjects.put(in.get(subjectName), new Subject(null, in.get(subjectName), semester));
                }
                if (!professors.containsKey(in.get(prof))) {
                    professors.put(in.get(prof), new Professor(null, in.get(prof)));
                }
                // i counts every record, duplicates included, so size equals the record count
                // Importer uses as its progress total.
                i++;
            }
        } catch (IOException ex) {
            progress.failed("Error: " + ex.getLocalizedMessage(), true);
            return;
        } catch (Exception e) {
            progress.failed("Error interpreting file.", true);
            return;
        } finally {
            if (in != null) {
                in.close();
            }
        }
        settings.put("subjects", subjects);
        settings.put("professors", professors);
        settings.put("size", i);
        progress.finished(null);
    }
}
