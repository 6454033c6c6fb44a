// Stand-in for the host's Util: the host stores a new project in its own database; this one
// writes the imported schedules to one file so that they can be opened again.
package com.xel.schb;

import com.xel.schb.jp.Professor;
import com.xel.schb.jp.Schedule;
import com.xel.schb.jp.Subject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;

import org.netbeans.spi.wizard.ResultProgressHandle;

public class Util {

    /** Writes the schedules (and through them their subjects and professors) to location/name.schb. */
    public static File createProject(Collection<Subject> subjects, Collection<Professor> professors,
            List<Schedule> schedules, ResultProgressHandle progress, String location, String name,
            String type) {
        File file = new File(location, name + ".schb");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<Schedule>(schedules));
        } catch (IOException ex) {
            progress.failed(String.format(ResourceBundle.getBundle("com/xel/schb/Messages")
                    .getString("Failure.Error"), ex.getLocalizedMessage()), true);
            return null;
        }
        return file;
    }

    public static ProjectFactory getProjectFactory() {
        return new ProjectFactory();
    }

    /** The host's factory holds its database connection; this stand-in has none to release. */
    public static class ProjectFactory {

        public void dispose() {
        }
    }
}
