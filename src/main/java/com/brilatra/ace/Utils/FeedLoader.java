/*
 * Downloads an RSS document off the main thread and shows its items in a RecyclerView.
 * onPreExecute shows the progress bar, doInBackground runs fetchFeed, which passes the result of
 * downloadDocument to parseFeed, and onPostExecute runs showFeed, which hides the bar and binds
 * the parsed list. The items field carries the result between the background step and the UI step.
 * AsyncTask lets each instance execute once, so a reload needs a new FeedLoader.
 */
package com.brilatra.ace.Utils;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.brilatra.ace.adapters.RssAdapter;
import com.brilatra.ace.model.Provider;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FeedLoader extends AsyncTask
{

    ProgressBar progressBar;
    Context context;
    RecyclerView recyclerView;
    String feedUrl;
    URL url;
    /**
     * fetchFeed replaces this with a new empty list before downloading, so after a failed download
     * showFeed gets an empty list rather than null.
     */
    ArrayList< Provider > items;

    public FeedLoader( Context context, RecyclerView recyclerView, String feedUrl, ProgressBar progressBar )
    {

        this.context = context;
        this.recyclerView = recyclerView;
        this.feedUrl = feedUrl;
        this.progressBar = progressBar;
    }

    /**
     * Adds one Provider per item child of the channel, in document order; a null document leaves
     * items as it was. Children are matched by name, ignoring case: title goes to setProviderName,
     * description to setPhone, pubDate to setEmail and link to setAddress. Other children are
     * ignored, and a repeated child overwrites the earlier value. For example, an item with only
     * title "A" and link "L" gives a Provider named "A" with address "L" and no phone or email
     * set.
     */
    private void parseFeed( Document document )
    {

        if ( document != null ) {


            Log.d( "Root", document.getDocumentElement().getNodeName() );
            items = new ArrayList<>();
            Element root = document.getDocumentElement();
            // The first channel element under the root, whatever whitespace or comments come
            // before it.
            Node channel = root.getElementsByTagName( "channel" ).item( 0 );

            NodeList nodeList = channel.getChildNodes();

            // Only direct children of channel are checked, and text or whitespace nodes fail the
            // name test.
            for ( int i = 0; i < nodeList.getLength(); i++ ) {
                Node currentNode = nodeList.item( i );
                if ( currentNode.getNodeName().equalsIgnoreCase( "item" ) ) {
                    Provider item = new Provider();
                    NodeList itemsChildren = currentNode.getChildNodes();
                    for ( int j = 0; j < itemsChildren.getLength(); j++ ) {
                        Node current = itemsChildren.item( j );
                        Log.d( "textContent", current.getTextContent() );
                        if ( current.getNodeName().equalsIgnoreCase( "title" ) ) {
                            item.setProviderName( current.getTextContent() );
                        } else if ( current.getNodeName().equalsIgnoreCase( "description" ) ) {
                            item.setPhone( current.getTextContent() );
                        } else if ( current.getNodeName().equalsIgnoreCase( "pubDate" ) ) {
                            item.setEmail( current.getTextContent() );
                        } else if ( current.getNodeName().equalsIgnoreCase( "link" ) ) {
                            item.setAddress( current.getTextContent() );
                        }
                    }
                    // Added even when none of the four children matched, so an empty item still
                    // becomes a row.
                    items.add( item );
                    Log.w( "feed size", "feed size" + items.size() );
                }

            }

        }

    }


    /**
     * The urls argument is not read, because the address comes from feedUrl.
     */
    protected Void fetchFeed( Void... urls )
    {

        items = new ArrayList<>();
        items.clear();
        Document document = downloadDocument();
        parseFeed( document );
        return null;
    }


    /**
     * Returns null if the URL is malformed, the request or read fails, or the body is not
     * well-formed XML, because every exception is caught and printed. It blocks on the network,
     * and Android rejects network access on the main thread.
     */
    public Document downloadDocument()
    {

        Document document = null;
        try {
            url = new URL( feedUrl );
            HttpURLConnection connection = ( HttpURLConnection ) url.openConnection();
            connection.setRequestMethod( "GET" );
            // The stream is closed and the connection released however the parse ends.
            try ( InputStream inputStream = connection.getInputStream() ) {
                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                try {
                    // keep external entities out of the parsed feed
                    documentBuilderFactory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
                    documentBuilderFactory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
                } catch ( ParserConfigurationException ignored ) {
                    // the platform parser does not support these features
                }
                DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                document = documentBuilder.parse( inputStream );
            } finally {
                connection.disconnect();
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return document;
    }

    /**
     * Runs on the UI thread after the background work. Each call builds a fresh RssAdapter over
     * items and a fresh LinearLayoutManager.
     */
    protected void showFeed( Void result )
    {

        super.onPostExecute( result );
        progressBar.setVisibility( View.INVISIBLE );

        RssAdapter rssAdapter = new RssAdapter( context, items );
        recyclerView.setLayoutManager( new LinearLayoutManager( context ) );
        recyclerView.setHasFixedSize( false );
        recyclerView.setAdapter( rssAdapter );
    }

    @Override
    protected Object doInBackground( Object[] params )
    {

        return fetchFeed( ( Void[] ) params );
    }

    @Override
    protected void onPostExecute( Object o )
    {

        showFeed( ( Void ) o );
    }

    @Override
    protected void onPreExecute()
    {

        // Shown before doInBackground starts, so the bar stays visible for the whole download and
        // parse.
        progressBar.setVisibility( View.VISIBLE );
        super.onPreExecute();
    }
}
