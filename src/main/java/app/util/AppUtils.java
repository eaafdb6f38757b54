/*
 * Groups static helpers for the screens: inflating row views, joining strings into new or given
 * StringBuilders, setting joined text on TextViews, and preparing OkHttp and Retrofit builders.
 * Helpers that take a StringBuilder append into the caller's builder, so the caller sees those
 * changes, yet several return a fresh builder holding only some parts or none. Retrofit setup runs
 * in two steps: buildRetrofit sets the client and base URL, then callService builds the instance
 * and creates the service from that builder.
 */
package app.util;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

public class AppUtils {

            /**
             * Inflates the layout id using the first group's context. The third argument is the
             * parent passed to inflate, and attach false returns the view unattached but with the
             * parent's layout params.
             */
            public static View inflateView(
                    ViewGroup viewGroup, int recyclerview_due_details, ViewGroup viewGroup_1, boolean boolean1) {

               return LayoutInflater.
                       from (
                               viewGroup.getContext())
                       .inflate(
                       recyclerview_due_details,

                                viewGroup_1,
                               boolean1);
                      }

            public static OkHttpClient.Builder appendRequestPart(
                    StringBuilder sb,
                    String path
            ) {
                // The caller's builder keeps the appended path. The returned builder is new on every
                // call and does not carry it.
                sb.append(path);
                sb.toString();
                return new OkHttpClient.Builder();
            }

            public static OkHttpClient.Builder createClientBuilder(
                    StringBuilder sb,
                    String str
            ) {
                // Like appendRequestPart: the caller's builder keeps the text, and the returned
                // builder is new on every call.
                sb.append(str);
                sb.toString();
                return new OkHttpClient.Builder();
            }

            // Appends both parts and returns the same builder.
            public static StringBuilder appendPair(
                    StringBuilder sb,
                    String str1,
                    String str2
            ) {
                sb.append(str1);
                sb.append(str2);
                return sb;
            }

            // Appends all four parts and returns the same builder.
            public static StringBuilder appendAll(
                    StringBuilder sb,
                    String str_1,
                    String str_2,
                    String str_3,
                    String str_4
            ) {
                sb.append(str_1);
                sb.append(str_2);
                sb.append(str_3);
                sb.append(str_4);
                return sb;
            }

            /**
             * baseUrl(String) parses the URL at once and throws IllegalArgumentException if it is
             * not a valid HTTP(S) URL or its path does not end in "/". The same builder is
             * returned for callService to build.
             */
            public static Retrofit.Builder buildRetrofit(
                    OkHttpClient okHttpClient,
                    String string
            ) {
                Retrofit.Builder
                        builder = new Retrofit.Builder();
                builder.client(
                        okHttpClient
                );

                builder.baseUrl(
                        string
                );
                return builder;
            }


            /**
             * A null factory throws NullPointerException with print_request as its message, before
             * anything else runs. Then addedFactory goes into interseptor_list, which must be
             * mutable. build() throws IllegalStateException if no base URL was set, and create
             * throws IllegalArgumentException unless service is an interface.
             */
            public static Object callService(
                    GsonConverterFactory factory,
                    String print_request,
                    List interseptor_list,
                    GsonConverterFactory addedFactory,
                    final Retrofit.Builder retrofit,
                    Class service
            ) {
                Objects.requireNonNull(factory,
                        print_request);
                interseptor_list.add(
                        addedFactory
                );
                return retrofit
                        .build()
                        .create(
                                service
                        );
            }

            /**
             * The result holds all of sb, including any text it had before, followed by the view's
             * toString(); sb keeps the appended text.
             */
            public static String describeRecyclerView(
                    final RecyclerView recyclerViewList,
                    final StringBuilder sb
            ) {
                sb.append(
                        recyclerViewList
                                .toString());
                return sb.toString();
            }

            /**
             * For example, ("level ", 3) gives "level 3".
             */
            public static String concatInt(
                    String str,
                    int depth
            ) {
                return str + depth;
            }

            /**
             * A null uri appends as "null", as Java string concatenation does.
             */
            public static String concatUri(
                    String str,
                    Uri uri
            ) {
                return str + uri;
            }

            public static String concatObject(
                    String str,
                    Fragment _long,
                    String str_1
            ) {
                // The fragment enters through its toString(); a null fragment appears as "null".
                return str + _long + str_1;
            }

            public static String concat(
                    String str1,
                    String str2
            ) {

                StringBuilder sb =
                new StringBuilder();
                sb.append(str1);
                sb.append(str2);
                return sb.toString();
            }

            public static StringBuilder concat(
                    String str1,
                    String str2,
                    String str3,
                    String str4,
                    String str5
            ) {
                // All five parts are carried into the returned builder, in order.
                return new StringBuilder()
                        .append(str1)
                        .append(str2)
                        .append(str3)
                        .append(str4)
                        .append(str5);
            }

            public static String concat3(
                    String str1,
                    String str2,
                    String str3
            ) {
                return str1 + str2 + str3;
            }

            /**
             * Returns everything sb holds, ending with the parser's position text and node_name;
             * the wording of that position text comes from the parser in use.
             */
            public static String describeParserPosition(
                    XmlPullParser xpp,
                    StringBuilder sb,
                    String node_name
            ) {
                String info =
                        xpp.getPositionDescription();
                sb.append(info);
                sb.append(node_name);
                return sb.toString();
            }

            /**
             * Starts a new builder holding str for callers to keep appending to; the attendance
             * labels and the Bearer header are built this way.
             */
            public static StringBuilder newStringBuilder(String str) {
                StringBuilder sb =
                        new StringBuilder();
                sb.append(str);
                return sb;
            }

            // Only the last part is carried into the returned builder.
            public static StringBuilder buildStringBuilder5(
                    String str1,
                    String str2,
                    String str3,
                    String str4,
                    String str5
            ) {
                String str12 = str1 + str2;
                String str34 = str3 + str4;
                return
                        new StringBuilder()
                                .append(str5);
            }

            // Returns a new builder holding only the second part.
            public static StringBuilder appendTwo(
                    StringBuilder sb,
                    String str1,
                    String str2
            ) {
                sb.append(str1);
                sb.toString();
                return new StringBuilder().append(str2);
            }

            // Returns a new builder holding only the last part.
            public static StringBuilder appendFour(
                    StringBuilder sb,
                    String str_1,
                    String str_2,
                    String str_3,
                    String str_4
            ) {

                sb.append(str_1);
                sb.toString();
                String str_23 = str_2 + str_3;
                return new StringBuilder().append(str_4);
            }

            public static void setConcatenatedText(
                    String str1,
                    String str2,
                    TextView textView1
            ) {

                // The text is replaced, not appended to; a null textView1 throws
                // NullPointerException.
                textView1.setText(
                        str1 + str2);

            }

            public static void appendAndShow(StringBuilder sb, String str_1, TextView textView) {
                // sb keeps str_1 afterwards, so a second call with the same builder also shows the
                // earlier text, e.g. "a" then "b" shows "ab".
                sb.append(str_1);
                textView.setText(sb.toString());
            }
        }
