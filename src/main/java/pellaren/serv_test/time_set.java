/*
 * Lets the user edit one stored duration in milliseconds, kept in the shared preferences file
 * "data". The caller passes the key as the "pref_name" extra and a hint as "pref_hint", and
 * onCreate shows the stored value and the hint. The button accepts whole numbers from 1 to 5000,
 * commits the value and finishes with RESULT_OK. Input outside that range restores the stored
 * text, and text that is not a number only shows a message.
 */
package pellaren.serv_test;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class time_set extends ActionBarActivity {

    public EditText delayEdit;
    public SharedPreferences.Editor prefsEditor; // предпочтения для записи
    public SharedPreferences prefs;              // предпочтения для чтения

    public String prefName, savedValue;
    public TextView hintView, labelView, infoView;
    public Button delayButton;
    public Intent resultIntent;

    /**
     * Receives the boolean returned by commit(); nothing in this class reads it.
     */
    public boolean saveCommitted;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.time_setlayout);

        delayEdit= (EditText) findViewById(R.id.ed3112);

        // доступ к записанным значениям
        prefsEditor = getApplicationContext().getSharedPreferences("data",Context.MODE_MULTI_PROCESS).edit();
        // Reader and writer use the same "data" file, so a value saved here is what the next
        // opening with the same key shows.
        prefs       = getApplicationContext().getSharedPreferences("data",Context.MODE_MULTI_PROCESS);

        prefName = "";
        hintView = (TextView)findViewById(R.id.tv3121); // подсказка
        labelView= (TextView)findViewById(R.id.tv3122);
        savedValue="";
        resultIntent = new Intent("");

        // обработчик кнопки: проверяет значение, записывает его и закрывает окно
        delayButton = (Button) findViewById(R.id.btn3146);
        delayButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                try{
                    // parseInt throws on empty or non-numeric text such as "12a", which lands in
                    // the catch; "6000" takes this branch and the field goes back to the stored
                    // text.
                    if (5000 < Integer.parseInt( delayEdit.getText().toString()))
                    {
                        Toast.makeText(getApplicationContext(),"Максимальная длительность 5000 мсек.",Toast.LENGTH_LONG).show();
                        delayEdit.setText(savedValue, TextView.BufferType.EDITABLE);
                    }
                    else if (1 > Integer.parseInt( delayEdit.getText().toString()))
                    {
                        Toast.makeText(getApplicationContext(),"Минимальная длительность 1 мсек.",Toast.LENGTH_LONG).show();
                        delayEdit.setText(savedValue, TextView.BufferType.EDITABLE);
                    }
                    else
                    {
                        // prefName is read when the button is clicked, so it already holds the key
                        // assigned from the intent further down in onCreate.
                        prefsEditor.putInt(prefName, Integer.parseInt(delayEdit.getText().toString()) ); // записываем число в память
                        saveCommitted = prefsEditor.commit();                                             // записываем предпочтения

                        setResult(RESULT_OK,resultIntent);                                                // возврат с "хорошим" результатом
                        finish();                                                                         // финал
                    }
                }
                catch(Exception e)
                {
                    Toast.makeText(getApplicationContext(),"Введено недопустимое значение. Попробуйте еще раз.",Toast.LENGTH_LONG).show();
                }
            }
        });

        infoView = (TextView)findViewById(R.id.tv3153);

        // разбираем интент (имя записанного значения и текст подсказки)
        Intent Callingintent = getIntent();
        prefName = Callingintent.getStringExtra("pref_name");
        // Defaults to 0 when the key is absent; pressing the button without editing then shows the
        // minimum message, since 0 < 1.
        savedValue = String.valueOf(prefs.getInt(prefName,0));
        delayEdit.setText(savedValue, TextView.BufferType.EDITABLE);
        hintView.setText(Callingintent.getStringExtra("pref_hint"));
    }


    @Override
    protected void onPause()
    {
        super.onPause();

        // Leaving by any route, such as Back, also reports RESULT_OK, whether or not a value was
        // saved.
        setResult(RESULT_OK,resultIntent);
    }

}
