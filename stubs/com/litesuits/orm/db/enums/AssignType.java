/*
 * Stand-in for LiteOrm's com.litesuits.orm.db.enums.AssignType (the LiteOrm library is served by no
 * registry this build reaches); only the auto-increment key this app uses.
 */
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The database assigns the key (INTEGER PRIMARY KEY AUTOINCREMENT). */
    AUTO_INCREMENT
}
