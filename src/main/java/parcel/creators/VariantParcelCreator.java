package parcel.creators;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import bundles.BundleRecord;

import com.google.android.gms.internal.firebase_auth_api.zzagw;
import com.google.android.gms.internal.firebase_auth_api.zzaia;
import com.google.android.gms.internal.firebase_auth_api.zzaic;
import com.google.android.material.datepicker.DateValidator;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.Month;
import com.google.android.material.timepicker.TimeModel;

import java.util.ArrayList;

import parcelio.ParcelReader;

import records.DetailRecord;
import records.EmptyRecord;
import records.FlaggedPairRecord;
import records.FlaggedRecord;
import records.IdRecord;
import records.NamedValueRecord;
import records.PairRecord;
import records.ProviderRecord;
import records.SettingsRecord;
import records.TimedKeyRecord;
import records.TimedRecord;
import records.TokenRecord;
import records.TripleRecord;
import records.ValueRecord;

import states.ParcelState;

import users.CompositeRecord;
import users.FlaggedInfo;
import users.RecordLists;
import users.ResultRecord;
import users.SessionRecord;
import users.TimestampPair;
import users.UserInfoRecord;
import users.UserRecord;

/**
 * Shared Parcelable creator; {@link #kind} selects which type is read and created.
 */
public final class VariantParcelCreator implements Parcelable.Creator
{
    public final int kind;

    public VariantParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        long time1 = 0L;

        switch (this.kind) {
            case 0: {
                int end = ParcelReader.beginHeader(parcel);
                boolean secondaryRequired = false;
                boolean extraRequired = false;
                RequestRequirements requirements = null;
                ArrayList allowedValues = null;
                RequestParameters parameters = null;
                RequestInfo info = null;
                boolean primaryRequired = false;
                String payload = null;
                boolean interactive = true;
                RequestDetails details = null;
                Bundle savedState = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            primaryRequired = ParcelReader.readBoolean(header, parcel);
                            break;
                        case '\u0002':
                            secondaryRequired = ParcelReader.readBoolean(header, parcel);
                            break;
                        case '\u0003':
                            details = (RequestDetails) ParcelReader.readParcelable(parcel, header, RequestDetails.CREATOR);
                            break;
                        case '\u0004':
                            extraRequired = ParcelReader.readBoolean(header, parcel);
                            break;
                        case '\u0005':
                            requirements = (RequestRequirements) ParcelReader.readParcelable(parcel, header, RequestRequirements.CREATOR);
                            break;
                        case '\u0006':
                            allowedValues = ParcelReader.readList(header, parcel);
                            break;
                        case '\u0007':
                            parameters = (RequestParameters) ParcelReader.readParcelable(parcel, header, RequestParameters.CREATOR);
                            break;
                        case '\b':
                            info = (RequestInfo) ParcelReader.readParcelable(parcel, header, RequestInfo.CREATOR);
                            break;
                        case '\t':
                            interactive = ParcelReader.readBoolean(header, parcel);
                            break;
                        case '\n':
                            payload = ParcelReader.readString(header, parcel);
                            break;
                        case '\u000b':
                            savedState = ParcelReader.readBundle(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknown(header, parcel);
                    }
                }

                ParcelReader.finishHeader(end, parcel);
                RequestConfig config = new RequestConfig();
                config.primaryRequired = primaryRequired;
                config.secondaryRequired = secondaryRequired;
                config.details = details;
                config.extraRequired = extraRequired;
                config.requirements = requirements;
                config.allowedValues = allowedValues;
                config.parameters = parameters;
                config.info = info;
                config.interactive = interactive;
                config.payload = payload;
                config.savedState = savedState;
                return config;
            }
            case 1: {
                int end = ParcelReader.beginHeader(parcel);
                int type = 0;
                String token = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0002') {
                        if (field != '\u0003') {
                            ParcelReader.skipUnknown(header, parcel);
                        } else {
                            token = ParcelReader.readString(header, parcel);
                        }
                    } else {
                        type = ParcelReader.readInt(header, parcel);
                    }
                }

                ParcelReader.finishHeader(end, parcel);
                TypedToken typedToken = new TypedToken();
                typedToken.type = type;
                typedToken.token = token;
                return typedToken;
            }
            case 2: {
                Month start = parcel.readParcelable(Month.class.getClassLoader());
                Month end = parcel.readParcelable(Month.class.getClassLoader());
                Month openAt = parcel.readParcelable(Month.class.getClassLoader());
                DateValidator validator = parcel.readParcelable(DateValidator.class.getClassLoader());
                return new CalendarConstraints(
                        start,
                        end,
                        validator,
                        openAt
                );
            }
            case 3:
                return new DateValidatorPointForward(parcel.readLong());

            case 4:
                return Month.create(parcel.readInt(), parcel.readInt());

            case 5:
                return new TimeModel(parcel);

            // -----------------------
            // CASE 6
            // -----------------------
            case 6: {
                int end = ParcelReader.beginHeader(parcel);
                String text1 = null;
                String text2 = null;
                String text3 = null;
                String text4 = null;
                String text5 = null;
                String text6 = null;
                boolean flag7 = false;
                String text8 = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            text1 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0002':
                            text2 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0003':
                            text3 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0004':
                            text4 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0005':
                            text5 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0006':
                            text6 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0007':
                            flag7 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case '\b':
                            text8 = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknown(header, parcel);
                    }
                }

                ParcelReader.finishHeader(end, parcel);
                return new UserInfoRecord(
                        text1, text2, text5, text4, text3, text6, flag7, text8
                );
            }

            // -----------------------
            // CASE 7
            // -----------------------
            case 7: {
                int end = ParcelReader.beginHeader(parcel);
                zzagw authState = null;
                UserInfoRecord primaryInfo = null;
                String label = null;
                String userKind = null;
                boolean marked = false;
                ArrayList infos = null;
                ProviderRecord providerRecord = null;
                RecordLists recordLists = null;
                ArrayList ids = null;
                String version = null;
                Boolean optionalFlag = null;
                TimestampPair timestamps = null;
                ArrayList triples = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            authState = (zzagw) ParcelReader.readParcelable(parcel, header, zzagw.CREATOR);
                            break;
                        case '\u0002':
                            primaryInfo = (UserInfoRecord) ParcelReader.readParcelable(parcel, header, UserInfoRecord.CREATOR);
                            break;
                        case '\u0003':
                            label = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0004':
                            userKind = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0005':
                            infos = ParcelReader.readTypedList(parcel, header, UserInfoRecord.CREATOR);
                            break;
                        case '\u0006':
                            ids = ParcelReader.readStringList(header, parcel);
                            break;
                        case '\u0007':
                            version = ParcelReader.readString(header, parcel);
                            break;
                        case '\b': {
                            // Nullable Boolean: a zero-sized field means null
                            int size = ParcelReader.readSizeHeader(header, parcel);
                            if (size == 0) {
                                optionalFlag = null;
                            } else {
                                ParcelReader.enforceSize(parcel, size, 4);
                                optionalFlag = parcel.readInt() != 0;
                            }
                            break;
                        }
                        case '\t':
                            timestamps = (TimestampPair) ParcelReader.readParcelable(parcel, header, TimestampPair.CREATOR);
                            break;
                        case '\n':
                            marked = ParcelReader.readBoolean(header, parcel);
                            break;
                        case '\u000b':
                            providerRecord = (ProviderRecord) ParcelReader.readParcelable(parcel, header, ProviderRecord.CREATOR);
                            break;
                        case '\f':
                            recordLists = (RecordLists) ParcelReader.readParcelable(parcel, header, RecordLists.CREATOR);
                            break;
                        case '\r':
                            triples = ParcelReader.readTypedList(parcel, header, TripleRecord.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknown(header, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                UserRecord user = new UserRecord();
                user.authState = authState;
                user.primaryInfo = primaryInfo;
                user.label = label;
                user.kind = userKind;
                user.infos = infos;
                user.ids = ids;
                user.version = version;
                user.optionalFlag = optionalFlag;
                user.timestamps = timestamps;
                user.marked = marked;
                user.providerRecord = providerRecord;
                user.recordLists = recordLists;
                user.triples = triples;
                return user;
            }

            // -----------------------
            // CASE 8
            // -----------------------
            case 8: {
                long time2 = 0L;
                int end = ParcelReader.beginHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            ParcelReader.skipUnknown(header, parcel);
                        } else {
                            time2 = ParcelReader.readLong(header, parcel);
                        }
                    } else {
                        time1 = ParcelReader.readLong(header, parcel);
                    }
                }

                ParcelReader.finishHeader(end, parcel);

                return new TimestampPair(
                        time1, time2
                );
            }

            // -----------------------
            // CASE 9
            // -----------------------
            case 9: {
                ArrayList timedRecords = null;
                SessionRecord session = null;
                String text3 = null;
                ProviderRecord providerRecord = null;
                UserRecord user = null;
                ArrayList timedKeyRecords = null;

                int end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            timedRecords = ParcelReader.readTypedList(parcel, header, TimedRecord.CREATOR);
                            break;
                        case '\u0002':
                            session = (SessionRecord) ParcelReader.readParcelable(parcel, header, SessionRecord.CREATOR);
                            break;
                        case '\u0003':
                            text3 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0004':
                            providerRecord = (ProviderRecord) ParcelReader.readParcelable(parcel, header, ProviderRecord.CREATOR);
                            break;
                        case '\u0005':
                            user = (UserRecord) ParcelReader.readParcelable(parcel, header, UserRecord.CREATOR);
                            break;
                        case '\u0006':
                            timedKeyRecords = ParcelReader.readTypedList(parcel, header, TimedKeyRecord.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknown(header, parcel);
                    }
                }

                ParcelReader.finishHeader(end, parcel);
                return new CompositeRecord(
                        timedRecords,
                        session,
                        text3,
                        providerRecord,
                        user,
                        timedKeyRecords
                );
            }

            // -----------------------
            // CASE 10
            // -----------------------
            case 10: {
                String secondaryId = null;
                ArrayList timedRecords = null;
                ArrayList timedKeyRecords = null;
                String primaryId = null;
                UserRecord user = null;

                int end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    if (field != '\u0005') {
                                        ParcelReader.skipUnknown(header, parcel);
                                    } else {
                                        user = (UserRecord) ParcelReader.readParcelable(parcel, header, UserRecord.CREATOR);
                                    }
                                } else {
                                    timedKeyRecords = ParcelReader.readTypedList(parcel, header, TimedKeyRecord.CREATOR);
                                }
                            } else {
                                timedRecords = ParcelReader.readTypedList(parcel, header, TimedRecord.CREATOR);
                            }
                        } else {
                            secondaryId = ParcelReader.readString(header, parcel);
                        }
                    } else {
                        primaryId = ParcelReader.readString(header, parcel);
                    }
                }

                ParcelReader.finishHeader(end, parcel);

                SessionRecord session = new SessionRecord();
                session.primaryId = primaryId;
                session.secondaryId = secondaryId;
                session.timedRecords = timedRecords;
                session.timedKeyRecords = timedKeyRecords;
                session.user = user;

                return session;
            }

            // -----------------------
            // CASE 11
            // -----------------------
            case 11: {
                ArrayList timedKeyRecords = null;
                ArrayList timedRecords = null;

                int end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            ParcelReader.skipUnknown(header, parcel);
                        } else {
                            timedKeyRecords = ParcelReader.readTypedList(parcel, header, TimedKeyRecord.CREATOR);
                        }
                    } else {
                        timedRecords = ParcelReader.readTypedList(parcel, header, TimedRecord.CREATOR);
                    }
                }

                ParcelReader.finishHeader(end, parcel);

                return new RecordLists(
                        timedRecords,
                        timedKeyRecords
                );
            }

            // -----------------------
            // CASE 12
            // -----------------------
            case 12: {
                String text2 = null;
                boolean flag3 = false;
                String text1 = null;

                int end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                ParcelReader.skipUnknown(header, parcel);
                            } else {
                                flag3 = ParcelReader.readBoolean(header, parcel);
                            }
                        } else {
                            text2 = ParcelReader.readString(header, parcel);
                        }
                    } else {
                        text1 = ParcelReader.readString(header, parcel);
                    }
                }

                ParcelReader.finishHeader(end, parcel);

                return new FlaggedInfo(
                        text1,
                        text2,
                        flag3
                );
            }

            // -----------------------
            // CASE 13
            // -----------------------
            case 13: {
                FlaggedInfo info = null;
                ProviderRecord providerRecord = null;
                UserRecord user = null;

                int end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                ParcelReader.skipUnknown(header, parcel);
                            } else {
                                providerRecord = (ProviderRecord) ParcelReader.readParcelable(parcel, header, ProviderRecord.CREATOR);
                            }
                        } else {
                            info = (FlaggedInfo) ParcelReader.readParcelable(parcel, header, FlaggedInfo.CREATOR);
                        }
                    } else {
                        user = (UserRecord) ParcelReader.readParcelable(parcel, header, UserRecord.CREATOR);
                    }
                }

                ParcelReader.finishHeader(end, parcel);

                return new ResultRecord(
                        user,
                        info,
                        providerRecord
                );
            }
            // -----------------------
            // CASE 14
            // -----------------------
            case 14: {
                String text1 = null;
                int end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();

                    if ((char) header != '\u0001') {
                        ParcelReader.skipUnknown(header, parcel);
                    } else {
                        text1 = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new TokenRecord(text1);
            }
            case 15: {
                String text2 = null;
                String text1 = null;

                int end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            ParcelReader.skipUnknown(header, parcel);
                        } else {
                            text2 = ParcelReader.readString(header, parcel);
                        }
                    } else {
                        text1 = ParcelReader.readString(header, parcel);
                    }
                }

                ParcelReader.finishHeader(end, parcel);
                return new NamedValueRecord(
                        text1,
                        text2
                );
            }
            case 16: {
                String text2 = null;
                String text3 = null;
                String text1 = null;

                int end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                ParcelReader.skipUnknown(header, parcel);
                            } else {
                                text3 = ParcelReader.readString(header, parcel);
                            }
                        } else {
                            text2 = ParcelReader.readString(header, parcel);
                        }
                    } else {
                        text1 = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);

                return new TripleRecord(
                        text1,
                        text2,
                        text3
                );
            }
            case 17: {
                String text1 = null;
                String text2 = null;
                String text4 = null;
                String text6 = null;
                boolean flag5 = false;

                int end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0004') {
                                if (field != '\u0005') {
                                    if (field != '\u0006') {
                                        ParcelReader.skipUnknown(header, parcel);
                                    } else {
                                        text6 = ParcelReader.readString(header, parcel);
                                    }
                                } else {
                                    flag5 = ParcelReader.readBoolean(header, parcel);
                                }
                            } else {
                                text4 = ParcelReader.readString(header, parcel);
                            }
                        } else {
                            text2 = ParcelReader.readString(header, parcel);
                        }
                    } else {
                        text1 = ParcelReader.readString(header, parcel);
                    }
                }

                ParcelReader.finishHeader(end, parcel);
                return new DetailRecord(text1, text2, text4, text6, flag5);
            }
            case 18: {
                long time3 = 0L;
                String text1 = null;
                String text2 = null;
                String text4 = null;
                int end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    ParcelReader.skipUnknown(header, parcel);
                                } else {
                                    text4 = ParcelReader.readString(header, parcel);
                                }
                            } else {
                                time3 = ParcelReader.readLong(header, parcel);
                            }
                        } else {
                            text2 = ParcelReader.readString(header, parcel);
                        }
                    } else {
                        text1 = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new TimedRecord(text1, text2, time3, text4);
            }

            // -----------------------
            // CASE 19
            // -----------------------
            case 19: {
                String text1 = null;
                int end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        ParcelReader.skipUnknown(header, parcel);
                    } else {
                        text1 = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new IdRecord(text1);
            }

            // -----------------------
            // CASE 20
            // -----------------------
            case 20: {
                long time3 = 0L;
                String text1 = null;
                String text2 = null;
                zzaia details4 = null;

                int end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    ParcelReader.skipUnknown(header, parcel);
                                } else {
                                    details4 = (zzaia) ParcelReader.readParcelable(parcel, header, zzaia.CREATOR);
                                }
                            } else {
                                time3 = ParcelReader.readLong(header, parcel);
                            }
                        } else {
                            text2 = ParcelReader.readString(header, parcel);
                        }
                    } else {
                        text1 = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new TimedKeyRecord(text1, text2, time3, details4);
            }

            // -----------------------
            // CASE 21
            // -----------------------
            case 21: {
                String text2 = null;
                String text1 = null;

                int end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            ParcelReader.skipUnknown(header, parcel);
                        } else {
                            text2 = ParcelReader.readString(header, parcel);
                        }
                    } else {
                        text1 = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new PairRecord(text1, text2);
            }

            // -----------------------
            // CASE 22
            // -----------------------
            case 22: {
                boolean flag5 = false;
                String text3 = null;
                boolean flag4 = false;
                String text2 = null;

                int end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0002') {
                        if (field != '\u0003') {
                            if (field != '\u0004') {
                                if (field != '\u0005') {
                                    ParcelReader.skipUnknown(header, parcel);
                                } else {
                                    flag5 = ParcelReader.readBoolean(header, parcel);
                                }
                            } else {
                                flag4 = ParcelReader.readBoolean(header, parcel);
                            }
                        } else {
                            text3 = ParcelReader.readString(header, parcel);
                        }
                    } else {
                        text2 = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new FlaggedPairRecord(text2, text3, flag4, flag5);
            }

            // -----------------------
            // CASE 23
            // -----------------------
            case 23: {
                String text1 = null;
                String text2 = null;
                String text3 = null;
                String text4 = null;
                boolean flag5 = false;
                String text6 = null;
                boolean flag7 = false;
                String text8 = null;
                int number9 = 0;
                String text10 = null;
                String text11 = null;

                int end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    switch (field) {
                        case '\u0001':
                            text1 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0002':
                            text2 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0003':
                            text3 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0004':
                            text4 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0005':
                            flag5 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case '\u0006':
                            text6 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0007':
                            flag7 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case '\b':
                            text8 = ParcelReader.readString(header, parcel);
                            break;
                        case '\t':
                            number9 = ParcelReader.readInt(header, parcel);
                            break;
                        case '\n':
                            text10 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u000b':
                            text11 = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new SettingsRecord(text1, text2, text3, text4, flag5, text6, flag7, text8, number9, text10, text11);
            }

            // -----------------------
            // CASE 24
            // -----------------------
            case 24: {
                int end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    ParcelReader.skipUnknown(header, parcel);
                }
                ParcelReader.finishHeader(end, parcel);
                return new EmptyRecord();
            }

            // -----------------------
            // CASE 25
            // -----------------------
            case 25: {
                String text1 = null;
                String text2 = null;
                String text3 = null;
                zzaic details4 = null;
                String text5 = null;
                String text6 = null;
                String text7 = null;

                int end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    switch (field) {
                        case '\u0001':
                            text1 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0002':
                            text2 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0003':
                            text3 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0004':
                            details4 = (zzaic) ParcelReader.readParcelable(parcel, header, zzaic.CREATOR);
                            break;
                        case '\u0005':
                            text5 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0006':
                            text6 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0007':
                            text7 = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new ProviderRecord(text1, text2, text3, details4, text5, text6, text7);
            }

            // -----------------------
            // CASE 26
            // -----------------------
            case 26: {
                String text1 = null;
                String text2 = null;
                String text3 = null;
                String text4 = null;
                boolean flag5 = false;

                int end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    switch (field) {
                        case '\u0001':
                            text1 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0002':
                            text2 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0003':
                            text3 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0004':
                            text4 = ParcelReader.readString(header, parcel);
                            break;
                        case '\u0005':
                            flag5 = ParcelReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new FlaggedRecord(text1, text2, text3, text4, flag5);
            }

            // -----------------------
            // CASE 27
            // -----------------------
            case 27: {
                String text1 = null;
                int end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        ParcelReader.skipUnknown(header, parcel);
                    } else {
                        text1 = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new ValueRecord(text1);
            }

            // -----------------------
            // CASE 28
            // -----------------------
            case 28: {
                Bundle bundle2 = null;
                int end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0002') {
                        ParcelReader.skipUnknown(header, parcel);
                    } else {
                        bundle2 = ParcelReader.readBundle(header, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new BundleRecord(bundle2);
            }

            default:
                return new ParcelState(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new RequestConfig[size];

            case 1:
                return new TypedToken[size];

            case 2:
                return new CalendarConstraints[size];

            case 3:
                return new DateValidatorPointForward[size];

            case 4:
                return new Month[size];

            case 5:
                return new TimeModel[size];

            case 6:
                return new UserInfoRecord[size];

            case 7:
                return new UserRecord[size];

            case 8:
                return new TimestampPair[size];

            case 9:
                return new CompositeRecord[size];

            case 10:
                return new SessionRecord[size];

            case 11:
                return new RecordLists[size];

            case 12:
                return new FlaggedInfo[size];

            case 13:
                return new ResultRecord[size];

            case 14:
                return new TokenRecord[size];

            case 15:
                return new NamedValueRecord[size];

            case 16:
                return new TripleRecord[size];

            case 17:
                return new DetailRecord[size];

            case 18:
                return new TimedRecord[size];

            case 19:
                return new IdRecord[size];

            case 20:
                return new TimedKeyRecord[size];

            case 21:
                return new PairRecord[size];

            case 22:
                return new FlaggedPairRecord[size];

            case 23:
                return new SettingsRecord[size];

            case 24:
                return new EmptyRecord[size];

            case 25:
                return new ProviderRecord[size];

            case 26:
                return new FlaggedRecord[size];

            case 27:
                return new ValueRecord[size];

            case 28:
                return new BundleRecord[size];

            default:
                return new ParcelState[size];
        }
    }
}
