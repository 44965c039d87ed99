package pellaren.serv_test;

//Хранилище одного значения, которое передаётся между экранами и компонентами
public class Memory {
    Object value;

    //Записать значение; возвращает сам Memory, чтобы вызов можно было передать дальше
    public Memory setValue(Object newValue) {
        value = newValue;
        return this;
    }

    //Выдать значение как объект заданного класса
    public <T> T readObject(Class<T> type) {
        return type.cast(value);
    }

    //Выдать значение как логическое: true для true и для ненулевого числа
    public boolean readBool() {
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        return Boolean.TRUE.equals(value);
    }
}
