/*
 * Lists the two request methods, GET and POST.
 */
package app.http;

public enum HttpMethod {
    GET,
    POST
}
