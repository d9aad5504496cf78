/*
 * Fetches the ClassUnit list for one class id from DatabaseHelper on a background thread and
 * delivers it to the listener on the UI thread.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;

import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.ClassUnit;

import java.util.List;

public class GetUnitbyClassTask extends AsyncTask<String,Void,List<ClassUnit>> {
    private GetClassUnitListenner getUnitTaskListenner;
    public GetUnitbyClassTask(GetClassUnitListenner getUnitTaskListenner){
        this.getUnitTaskListenner = getUnitTaskListenner;
    }
    @Override
    protected List<ClassUnit> doInBackground(String... params) {
        // Only params[0] is read, so execute needs at least one argument or this line throws an
        // index exception.
        String idCLass = params[0];
        return DatabaseHelper.getInstance().getUnitbyClass(idCLass);
    }

    @Override
    protected void onPostExecute(List<ClassUnit> classUnits) {
        super.onPostExecute(classUnits);
        getUnitTaskListenner.onPostExecute(classUnits);
    }

    public interface GetClassUnitListenner{
        void onPostExecute(List<ClassUnit> classUnits);
    }
}
