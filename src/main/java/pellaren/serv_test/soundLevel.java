package pellaren.serv_test;

import android.content.Context;
import android.media.MediaRecorder;

//Класс для измерения уровня звука с микрофона (запись идёт в /dev/null)
public class soundLevel extends ICBase {
    Context mCont;
    MediaRecorder a_rec = null;
    //начать прослушку
    public void startRecord(){
        // maxLevel starts as an empty Memory, so getMaxAmp also answers 0 before any startRecord.
        if(maxLevel == null) maxLevel = new Memory();
        if(a_rec == null){
            try{
                a_rec=new MediaRecorder();
                a_rec.setAudioSource(MediaRecorder.AudioSource.MIC);
                a_rec.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                a_rec.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                // Audio goes to /dev/null; only the amplitude is used.
                a_rec.setOutputFile("/dev/null");
                a_rec.prepare();
                a_rec.start();
            }
            catch ( Exception e ) {
                // After a setup failure a_rec stays null, so getMaxAmp reports 0 and the next
                // startRecord tries again.
                a_rec = null;
            }
        }
    }
    //перестать записывать, если она идёт
    public void stopRecord(){
        if(a_rec != null){
            a_rec.stop();
            a_rec.release();
            a_rec = null;
        }
    }
    public Memory maxLevel = new Memory();
    //выдать максимальную амплитуду звука (0, если запись не идёт)
    public Memory getMaxAmp(){
        if(a_rec != null){
            // getMaxAmplitude returns the peak since its previous call, so each read resets it.
            maxLevel.setValue(a_rec.getMaxAmplitude());
        }else{
            maxLevel.setValue(0);
        }
        return maxLevel;
    }
}
