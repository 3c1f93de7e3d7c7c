package gw.datatype;

/**
 * Stand-in for the host platform's data type of a column.
 */
public interface IDataType {

  public String getName();

}
