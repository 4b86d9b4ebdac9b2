/*
 * Gives every ViewModel a repository that is created by reflection during construction.
 * createRepository walks up the class chain to the class that directly extends BaseViewModel with
 * a type argument, then instantiates that argument through its no-argument constructor.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * ViewModel的基类：按子类声明的泛型参数R创建对应的Repository
 */
public class BaseViewModel<R extends BaseRepository> extends AndroidViewModel {

    /**
     * Null when no concrete repository class can be found, such as for a raw BaseViewModel or a
     * type variable argument.
     */
    public R repository;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        repository = createRepository();
    }

    public BaseViewModel(Context context) {
        // Uses the application context, so any Context can be passed.
        this((Application) context.getApplicationContext());
    }

    /**
     * 从子类声明的泛型父类BaseViewModel<R>中读出R，用它的无参构造创建Repository
     */
    @SuppressWarnings("unchecked")
    private R createRepository() {
        Class<?> cls = getClass();
        // For example, with X extends AttestationViewModel, X's superclass is not parameterized,
        // so the loop moves up to AttestationViewModel, whose superclass
        // BaseViewModel<CompanyRepository> yields CompanyRepository.
        while (cls != null && cls != BaseViewModel.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BaseViewModel.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A type variable, as in class Foo<R> extends BaseViewModel<R>, is not a Class, so
                // no repository is created.
                if (!(arg instanceof Class)) {
                    return null;
                }
                try {
                    return ((Class<R>) arg).newInstance();
                } catch (Exception e) {
                    // Construction errors are rethrown, which fails ViewModel creation instead of
                    // leaving the repository null.
                    throw new RuntimeException("无法创建Repository: " + arg, e);
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
