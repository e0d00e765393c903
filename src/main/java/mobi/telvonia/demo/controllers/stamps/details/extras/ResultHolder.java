package mobi.telvonia.demo.controllers.stamps.details.extras;

/**
 * Class that holds a result value
 */
public class ResultHolder {
    private String value;

    public ResultHolder(String value){
        // Keeps the given value unchanged; getValue returns it as is.
        this.value = value;
    }


    public String getValue(){
        return value;
    }
}
