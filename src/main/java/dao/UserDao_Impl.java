/*
 * Implements the user table's storage on Room. Each write runs in its own transaction, and reads
 * turn the newest row that has a token into a UserEntity. The insert and update adapters share
 * bindUser for the twenty columns, so positions 1 to 20 mean the same in both, and update adds
 * position 21 for its WHERE. The balance change and the clearing of all rows acquire a reusable
 * statement, bind it and hand it to execute, which commits and then releases it. observeUser is
 * built on getUser and runs it again each time Room reports that the user table changed.
 */
package dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Set;

import entity.UserEntity;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposables;

public final class UserDao_Impl implements UserDao {
    /**
     * Every query, transaction and invalidation observer in this class goes through this database.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole row with INSERT OR REPLACE, so a row that clashes on a unique or primary key
     * is deleted and replaced instead of failing.
     */
    private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

    /**
     * Writes every column of the row whose uid matches; under UPDATE OR ABORT a constraint clash
     * fails the statement and undoes its changes instead of replacing rows.
     */
    private final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

    /**
     * Shared statements are compiled once and then reused, so each acquire must be paired with a
     * release; execute does the release.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateBalance;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `user` (`uid`,`nick`,`avatar`,`mobile`,`email`,`email_verify`,`regTime`,`vipLevel`,`vipTime`,`vipExpiredTime`,`coin`,`premium`,`dedicated_premium`,`checkedIn`,`vipState`,`lastLoginType`,`token`,`lastLoginTime`,`followAuthorNumber`,`user_identity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UserEntity entity) {
                bindUser(statement, entity);
            }
        };
        this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `user` SET `uid` = ?,`nick` = ?,`avatar` = ?,`mobile` = ?,`email` = ?,`email_verify` = ?,`regTime` = ?,`vipLevel` = ?,`vipTime` = ?,`vipExpiredTime` = ?,`coin` = ?,`premium` = ?,`dedicated_premium` = ?,`checkedIn` = ?,`vipState` = ?,`lastLoginType` = ?,`token` = ?,`lastLoginTime` = ?,`followAuthorNumber` = ?,`user_identity` = ? WHERE `uid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UserEntity entity) {
                bindUser(statement, entity);
                // Position 21 fills the WHERE uid, so the row is updated in place under the
                // entity's own uid; if no row has that uid, nothing changes and no error is
                // raised.
                statement.bindLong(21, entity.getUid());
            }
        };
        this.__preparedStmtOfUpdateBalance = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE user SET coin = ?, premium = ? WHERE uid = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM user";
            }
        };
    }

    /**
     * Binds the twenty columns in the same order as both column lists above, so moving a column in
     * one query means the same move here and in the other query.
     */
    private static void bindUser(SupportSQLiteStatement statement, UserEntity entity) {
        statement.bindLong(1, entity.getUid());
        statement.bindString(2, entity.getNick());
        statement.bindString(3, entity.getAvatar());
        statement.bindString(4, entity.getMobile());
        statement.bindString(5, entity.getEmail());
        statement.bindLong(6, entity.getEmailVerify());
        statement.bindLong(7, entity.getRegTime());
        statement.bindLong(8, entity.getVipLevel());
        statement.bindLong(9, entity.getVipTime());
        statement.bindLong(10, entity.getVipExpiredTime());
        statement.bindLong(11, entity.getCoin());
        statement.bindLong(12, entity.getPremium());
        statement.bindLong(13, entity.getDedicatedPremium());
        statement.bindLong(14, entity.getCheckedIn());
        statement.bindLong(15, entity.getVipState());
        statement.bindLong(16, entity.getLastLoginType());
        // A null token is stored as SQL NULL, and that is what removes the row from getUser's
        // token IS NOT NULL filter.
        if (entity.getToken() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, entity.getToken());
        }
        // A null lastLoginTime is stored as NULL; SQLite ranks NULL below every number, so under
        // DESC such a row comes after any row that has a time.
        if (entity.getLastLoginTime() == null) {
            statement.bindNull(18);
        } else {
            statement.bindLong(18, entity.getLastLoginTime());
        }
        statement.bindLong(19, entity.getFollowAuthorNumber());
        statement.bindLong(20, entity.getUserIdentity());
    }

    @Override
    public UserEntity getUser() {
        // Example: two rows with tokens and lastLoginTime 100 and 200, plus a row without a token
        // at 300, give the row at 200. The query binds no arguments, hence the count 0.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM user WHERE token IS NOT NULL ORDER BY lastLoginTime DESC LIMIT 1", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // When no row qualifies, as with an empty table, the result is null; the finally block
            // still closes the cursor and releases the query.
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserEntity user = new UserEntity();
            user.setUid(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "uid")));
            user.setNick(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "nick")));
            user.setAvatar(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "avatar")));
            user.setMobile(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "mobile")));
            user.setEmail(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "email")));
            user.setEmailVerify(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "email_verify")));
            user.setRegTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "regTime")));
            user.setVipLevel(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "vipLevel")));
            user.setVipTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "vipTime")));
            user.setVipExpiredTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "vipExpiredTime")));
            user.setCoin(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "coin")));
            user.setPremium(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "premium")));
            user.setDedicatedPremium(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "dedicated_premium")));
            user.setCheckedIn(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "checkedIn")));
            user.setVipState(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "vipState")));
            user.setLastLoginType(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "lastLoginType")));
            // Only token and lastLoginTime can be null, so only these two are checked with isNull
            // and mapped to null.
            int token = CursorUtil.getColumnIndexOrThrow(cursor, "token");
            user.setToken(cursor.isNull(token) ? null : cursor.getString(token));
            int lastLoginTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastLoginTime");
            user.setLastLoginTime(cursor.isNull(lastLoginTime) ? null : cursor.getLong(lastLoginTime));
            user.setFollowAuthorNumber(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "followAuthorNumber")));
            user.setUserIdentity(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "user_identity")));
            return user;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public Flowable<UserEntity> observeUser() {
        // LATEST keeps only the newest user not yet delivered when the subscriber falls behind.
        return Flowable.<UserEntity>create(emitter -> {
            // Each subscription registers its own observer on the user table. Every invalidation
            // runs getUser again and emits only a non-null result, so clearing the table emits
            // nothing and subscribers keep the last user they got.
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(new String[]{"user"}) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    UserEntity user = getUser();
                    if (user != null && !emitter.isCancelled()) {
                        emitter.onNext(user);
                    }
                }
            };
            // The observer is registered before the first read below, so a change committed after
            // that read is still reported.
            __db.getInvalidationTracker().addObserver(observer);
            // Cancelling or disposing the subscription removes the observer, so the tracker stops
            // calling getUser on its behalf.
            emitter.setDisposable(Disposables.fromAction(() -> __db.getInvalidationTracker().removeObserver(observer)));
            UserEntity user = getUser();
            if (user != null && !emitter.isCancelled()) {
                emitter.onNext(user);
            }
        }, BackpressureStrategy.LATEST);
    }

    @Override
    public void insert(UserEntity user) {
        __db.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only if the adapter did not throw; otherwise
        // endTransaction rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserEntity.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(UserEntity user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfUserEntity.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateBalance(int uid, int coin, int premium) {
        __db.assertNotSuspendingTransaction();
        // Placeholders follow the SQL text: coin, then premium, then uid. Example:
        // updateBalance(7, 120, 3) sets coin 120 and premium 3 on uid 7 and leaves every other
        // column alone.
        SupportSQLiteStatement statement = __preparedStmtOfUpdateBalance.acquire();
        statement.bindLong(1, coin);
        statement.bindLong(2, premium);
        statement.bindLong(3, uid);
        execute(__preparedStmtOfUpdateBalance, statement);
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Removes every row, whether it has a token or not; getUser then returns null, and
        // observeUser emits nothing for this change.
        SupportSQLiteStatement statement = __preparedStmtOfDeleteAll.acquire();
        execute(__preparedStmtOfDeleteAll, statement);
    }

    /**
     * The outer finally releases the statement even if beginTransaction throws, which frees the
     * shared statement for the next acquire. The inner finally ends the transaction, and it
     * commits only once executeUpdateDelete has returned.
     */
    private void execute(SharedSQLiteStatement shared, SupportSQLiteStatement statement) {
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            shared.release(statement);
        }
    }
}
