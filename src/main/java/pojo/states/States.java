package pojo.states;

/**
 * Answer type of RequestInterface.getStates; the app reads none of its keys.
 */
public class States {

}
