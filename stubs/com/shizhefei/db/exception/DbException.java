/* Stand-in for the DB library's DbException: a class or call the database layer can't serve. */
package com.shizhefei.db.exception;

public class DbException extends RuntimeException {

    public DbException(String message) {
        super(message);
    }

    public DbException(String message, Throwable cause) {
        super(message, cause);
    }
}
