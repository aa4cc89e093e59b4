/*
 * Wraps a private SharedPreferences file, chosen by the name passed to the constructor. One write
 * overload exists per value type, and each commits at once. read picks a getter from an integer
 * type code and returns the getter's default when a key is absent. The class also reads a raw
 * resource into a string, writes and reads text files at the external storage root, and asks for
 * the two storage permissions, recording a full grant under isPermissionGranted.
 */
package com.code.jupiter.learnjavascript;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DataStorage implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Type codes accepted by read; any other value makes it return null.
     */
    public static final int INTEGER =1;
    public static final int FLOAT =2;
    public static final int LONG =3;
    public static final int BOOLEAN =4;
    public static final int STRING =5;

    private Context ctx;
    SharedPreferences pref;
    /**
     * One editor is made per instance and reused by every write overload.
     */
    SharedPreferences.Editor writer;
    private String FileName;

    public DataStorage(Context ctx, String FileName) {
        this.ctx = ctx;
        this.FileName = FileName;
        pref = ctx.getSharedPreferences(FileName,Context.MODE_PRIVATE);
        writer = pref.edit();
    }

    public void write(String Key, int value){

        writer.putInt(Key,value);
        // commit() blocks until the change is stored, so a read straight after sees the new value.
        writer.commit();
    }
    public void write(String Key, float value){

        writer.putFloat(Key,value);
        writer.commit();
    }
    public void write(String Key, long value){

        writer.putLong(Key,value);
        writer.commit();
    }
    public void write(String Key, boolean value){

        writer.putBoolean(Key,value);
        writer.commit();
    }
    public void write(String Key, String value){

        writer.putString(Key,value);
        writer.commit();
    }

    /**
     * Returns a boxed value, which the adapters turn into an int through toString and parseInt.
     * Absent keys give 0, 0f, 0, false or an empty string by type.
     */
    public Object read(int DATA_TYPE, String KEY)
    {
        if (DATA_TYPE == INTEGER)
            return pref.getInt(KEY,0);
        else if (DATA_TYPE == FLOAT)
            return pref.getFloat(KEY,0f);
        else if (DATA_TYPE == LONG)
            return pref.getLong(KEY,0);
        else if (DATA_TYPE == BOOLEAN)
            return pref.getBoolean(KEY,false);
        else if (DATA_TYPE == STRING)
            return pref.getString(KEY,"");
        else
            return null;
    }

    /**
     * Reads the whole raw resource in chunks of 128 chars using the default charset. If an
     * IOException occurs, it returns whatever text was read before the error.
     */
    public String ReadFileFromApp(int id) {
        InputStream inputStream = ctx.getResources().openRawResource(id);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        StringBuffer stringBuffer = new StringBuffer(8192);
        char[] c = new char[128];
        try {
            int count;
            while ((count = bufferedReader.read(c)) != -1) {
                stringBuffer.append(c, 0, count);
            }
            bufferedReader.close();
            inputStreamReader.close();
            inputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * Returns 1 on success and 0 on any IOException. Missing parent folders are created, and an
     * existing file is overwritten because the stream does not append.
     */
    public int WriteFileIntoPhone(String filename, String text)
    {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + filename);
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(text.getBytes());
            }
            return 1;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String ReadFileFromPhone(String filename) {
        StringBuffer stringBuffer = new StringBuffer(8192);
        File file = new File(Environment.getExternalStorageDirectory() + "/" + filename);
        // A missing file returns the message text itself rather than null or an empty string.
        if (!file.exists())
            stringBuffer.append("File does not exists");
        else {
            try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file))) {
                char[] buffer = new char[1024];
                int count;
                while ((count = reader.read(buffer)) != -1)
                {
                    stringBuffer.append(buffer, 0, count);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuffer.toString();
    }

    /**
     * On API 23 and up, if either permission is missing, both are requested together with request
     * code 75. ctx must be an Activity here for the cast to work; below API 23 nothing is asked.
     */
    public void CheckPermission(){
        if(Build.VERSION.SDK_INT >= 23) {
            if (ctx.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    ||
                    ctx.checkSelfPermission((Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) != PackageManager.PERMISSION_GRANTED) {
                {
                    ((Activity)ctx).requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            75);
                }
            } //Permission Granted by default
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only request code 75 is handled. Any denied entry ends the process before the toast, so
        // isPermissionGranted is set to 1 only when every permission was granted.
        if(requestCode == 75){
            for (int i = 0; i < grantResults.length; i++) {
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED)
                    System.exit(1);
            }
            Toast.makeText(ctx,"Permission Granted",Toast.LENGTH_LONG).show();
            write("isPermissionGranted",1);
        }
    }
}
